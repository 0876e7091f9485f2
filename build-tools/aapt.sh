#!/usr/bin/env bash
# usage: aapt.sh MANIFEST APP_RES_DIR AAR_RES_ROOT FRAMEWORK_APK GEN_DIR OUT_APK
# aapt2: compile app res + each AAR's res, link them (AAR res as overlays, app res last = wins),
# write R.java for the app package and for every AAR package that has resources (same ids),
# and resources.ap_ for Robolectric's binary resource mode.
set -euo pipefail
manifest=$1; res=$2; aardir=$3; framework=$4; gen=$5; apk=$6
AAPT2=${AAPT2:-aapt2}
work=$(dirname "$apk")/aapt2-compiled
rm -rf "$gen" "$work"; mkdir -p "$gen" "$work"
overlays=(); pkgs=()
for d in "$aardir"/*/; do
  name=$(basename "$d")
  if [ -d "$d/res" ]; then
    "$AAPT2" compile --dir "$d/res" -o "$work/$name.zip"
    overlays+=(-R "$work/$name.zip")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
if [ -d "$res" ]; then
  "$AAPT2" compile --dir "$res" -o "$work/app.zip"
  overlays+=(-R "$work/app.zip")
fi
# the framework aapt2 links against (API 31) lacks foregroundServiceType systemExempted (API 34): the
# resource APK gets a copy of the manifest without it; Robolectric reads the manifest itself
sed '/android:foregroundServiceType=/d' "$manifest" > "$work/AndroidManifest.xml"
manifest=$work/AndroidManifest.xml
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
"$AAPT2" link -o "$apk" -I "$framework" --manifest "$manifest" --java "$gen" \
  --auto-add-overlay --non-final-ids --extra-packages "$extra" "${overlays[@]}"
echo "aapt2: linked $apk; R.java for $(find "$gen" -name R.java | wc -l) packages"
