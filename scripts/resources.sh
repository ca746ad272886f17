#!/usr/bin/env bash
# Opens the AARs that maven-dependency-plugin copied to target/aars: their classes go on the class
# paths (androidx.test's on the test one, outside test-classes so surefire does not scan them), and Debian's aapt makes R for the app and every library
# package with resources, and the resource apk (with assets) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-unpacked $T/generated-sources/r
mkdir -p $T/aar-unpacked $T/classes $T/test-libs $T/generated-sources/r
res=() pkgs=()
for aar in $T/aars/*.aar; do
  d=$T/aar-unpacked/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  case "$(basename "$aar")" in androidx.test*) out=$T/test-libs;; *) out=$T/classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --custom-package com.talrorel.nbasaresoziala --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
# aapt writes a Manifest.java for the declared permissions; the app's own Manifest.java stays.
find $T/generated-sources/r -name Manifest.java -delete
