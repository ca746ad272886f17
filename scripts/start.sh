#!/usr/bin/env bash
# The README's start command: the test command with the Maven profile `start`, which runs AppStart alone:
# under Robolectric, against the stand-in servers, it sets the server address in Ajustes, launches
# Carga_MainActivity, follows it to the screen it opens, and saves a PNG of each screen in target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/test.sh -Pstart "$@"
ls target/screens
