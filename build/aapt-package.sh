#!/bin/bash
# Compiles the app's res folders and the res/ folders of all unpacked AARs with Debian's aapt (v1)
# against Debian's framework-res.apk (API 29). Writes R.java for the app package and for every library
# package (--extra-packages) to $GEN, and the binary resources to $APK.
# usage: aapt-package.sh <unpacked-aars-dir> <manifest> <gen-dir> <out.ap_> [app-res-dir ...]
set -euo pipefail
AARS=$1; MANIFEST=$2; GEN=$3; APK=$4; shift 4
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$GEN" "$(dirname "$APK")"
args=(); pkgs=()
for r in "$@"; do [ -d "$r" ] && args+=(-S "$r"); done
for d in "$AARS"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
"$(dirname "$0")/res-fixup.sh" "$AARS"/*/res
pkgs+=($(cat "$(dirname "$0")/r-packages.txt"))
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^tv\.subs\.android$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" -J "$GEN" -F "$APK" \
  --extra-packages "$extra" "${args[@]}"
