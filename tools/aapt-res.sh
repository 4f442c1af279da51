#!/usr/bin/env bash
# Compiles the app's res/ together with the res/ of every unpacked AAR using Debian's aapt (v1),
# writes R.java for the app package (all symbols) and for the package of every AAR that has resources,
# and a binary resources apk for Robolectric.
# usage: aapt-res.sh <module basedir> <build dir> <framework-res.apk for -I>
set -euo pipefail
base=$1; build=$2; framework=$3
aars=$build/aars            # unpacked by tools/Aars.java res (res/**, AndroidManifest.xml, R.txt)
gen=$build/generated-sources/r
out=$build/android
# up to date? (nothing in the app's res/manifest or the unpacked AARs is newer than the last resources.ap_)
if [ -f "$out/resources.ap_" ] && [ -d "$gen" ] && \
   [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$aars" "$framework" -newer "$out/resources.ap_" -print -quit)" ]; then
  echo "aapt: up to date"; exit 0
fi
rm -rf "$gen" "$out"; mkdir -p "$gen" "$out"

res_args=(-S "$base/src/main/res")
for d in $(ls -d "$aars"/*/ | sort); do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
done

mkdir -p "$out/assets"      # android_merged_assets for Robolectric (AAR assets are not merged in this prototype)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" --extra-packages eu.sydania.lite.common:app:app.lite.pay \
  "${res_args[@]}" \
  -J "$gen" \
  --output-text-symbols "$out" \
  -F "$out/resources.ap_"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs -> $out/resources.ap_"
# R classes of the libraries: only their own symbols (their R.txt), with the ids aapt just gave them
java "$(dirname "$0")/Aars.java" rjava "$aars" "$out/R.txt" "$gen"
