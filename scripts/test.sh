#!/usr/bin/env bash
# The README's test command: installs Debian's aapt and android-framework-res where missing, starts the
# stand-in servers, runs the tests against them, and stops the stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
bash stubs/standin.sh start
trap 'bash stubs/standin.sh stop' EXIT
mvn -B -ntp test "$@"
