#!/usr/bin/env bash
# The README's start command: starts the stand-in servers and runs the app under Robolectric (AppStart):
# it sets the server address in Ajustes, launches Carga_MainActivity, follows it to the screen it
# opens, and saves a PNG of each screen shown in target/screens/. Then it stops the stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/standin.sh start
trap 'bash stubs/standin.sh stop' EXIT
mvn -B -ntp -Pstart test "$@"
ls target/screens
