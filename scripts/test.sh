#!/usr/bin/env bash
# The README's test command: starts the stand-in servers, runs the tests against them, stops them.
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/standin.sh start
trap 'bash stubs/standin.sh stop' EXIT
mvn -B -ntp test "$@"
