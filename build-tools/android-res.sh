#!/usr/bin/env bash
# Android resources and AARs for a Maven build (no Gradle, no Android SDK download).
# Called by exec-maven-plugin in generate-sources. It
#   1. unpacks every AAR Maven resolved (list from dependency:build-classpath -Dmdep.includeTypes=aar),
#   2. copies each AAR's classes.jar (+ libs/*.jar) into target/classes, so javac, kotlinc and surefire see them,
#   3. compiles app + library res/ with Debian's aapt2 and links them against framework-res.apk:
#        R.java for the app package and for every library package -> target/generated-sources/aapt
#        binary resource APK for Robolectric                     -> target/android/resources.ap_
# Args: 1 aar list file  2 build dir (target)  3 app manifest  4 app res dir  5 app assets dir  6 framework-res.apk
#       7 more packages that share the app's R, ':'-separated
# Needs: apt-get install aapt android-framework-res   (the aapt package ships both aapt and aapt2)
set -euo pipefail
aar_list=$1 target=$2 manifest=$3 app_res=$4 app_assets=$5 framework=$6 app_packages=${7:-}

command -v aapt2 >/dev/null || { echo "aapt2 not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

aars_dir=$target/aars classes_dir=$target/classes gen=$target/generated-sources/aapt out=$target/android
compiled=$out/compiled
mkdir -p "$aars_dir" "$classes_dir" "$compiled" "$target/tmp"
rm -rf "$gen" && mkdir -p "$gen"

overlays=()   # aapt2 -R: the LAST one wins a conflict, so libraries go in reverse resolution order, app last
assets=()
packages=()
IFS=: read -r -a packages <<< "$app_packages"
# dependency:build-classpath writes one line, ':'-separated, in Maven's resolution order
# (dependents before their dependencies when the POM lists the top-level libraries first).
for aar in $(tr ':' '\n' < "$aar_list"); do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$aars_dir/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # resources for API 30+ name framework attributes that API 29's framework-res.apk lacks
    if [ -d "$dir/res" ]; then find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +; fi
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ ! "$compiled/$name.zip" -nt "$dir/.unpacked" ]; then
    aapt2 compile --dir "$dir/res" -o "$compiled/$name.zip"
  fi
  # META-INF/*.kotlin_module must come along: kotlinc needs it to see top-level functions.
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$classes_dir"; fi
  done
  if [ -f "$compiled/$name.zip" ]; then overlays=(-R "$compiled/$name.zip" "${overlays[@]}"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then assets+=(-A "$dir/assets"); fi
  # every library with a non-empty R.txt gets an R class in its own package (same ids as the app's R)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    if [ -n "$pkg" ] && [[ " ${packages[*]:-} " != *" $pkg "* ]]; then packages+=("$pkg"); fi
  fi
done
rm -f "$classes_dir/META-INF/MANIFEST.MF"

rm -f "$compiled/app.zip"
aapt2 compile --dir "$app_res" -o "$compiled/app.zip"
overlays+=(-R "$compiled/app.zip")
if [ -d "$app_assets" ]; then assets=(-A "$app_assets" "${assets[@]}"); fi
extra=$(IFS=:; echo "${packages[*]:-}")

set -x
aapt2 link -o "$out/resources.ap_" \
  -I "$framework" \
  --manifest "$manifest" \
  --auto-add-overlay "${overlays[@]}" "${assets[@]}" \
  --java "$gen" ${extra:+--extra-packages "$extra"}
