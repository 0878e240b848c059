#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml).
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/ into target/aar/<name>/
#  2. expands each AAR's classes.jar (+ libs/*.jar) into target/classes, so that javac and surefire see them
#  3. runs Debian's aapt over the app's res/ plus every AAR's res/ -> R.java for the app and every library
#     package (target/generated-sources/aapt) and a resource APK for Robolectric (target/resources.ap_)
# Usage: android-prepare.sh <basedir> <aapt> <framework-res.apk> <app-package>
set -euo pipefail
BASE=$1; AAPT=$2; FRAMEWORK=$3; APP_PKG=$4
T=$BASE/target
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/aapt"

res_args=(); pkgs=()
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$T/classes" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
    done
    touch "$dir/.unpacked"
  fi
  # library resources: only AARs that have a non-empty res/ need R classes
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${pkgs[*]}")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  -A "$BASE/src/main/assets" \
  -I "$FRAMEWORK" \
  --custom-package "$APP_PKG" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/aapt" \
  -F "$T/resources.ap_"
