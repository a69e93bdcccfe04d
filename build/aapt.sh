#!/usr/bin/env bash
# Unpacks each AAR that Maven copied (an AAR is a zip with classes.jar, res/ and a manifest), then
# runs Debian's aapt over the app's res/ and the AARs' res/: it writes R for the app, for
# com.quatabex.neoxkidz.player and for each AAR's package, and the resource package that
# Robolectric reads (see test_config.properties in the pom).
set -euo pipefail
aars=$1 gen=$2 out=$3 framework=$4 assets=$5
cd "$(dirname "$0")/.."
res=() pkgs=com.quatabex.neoxkidz.player
for f in "$aars"/*.aar; do
  d=${f%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "$f")
  case "$d" in */androidx.test*) continue;; esac  # test-only AARs
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A "$assets" -I "$framework" -J "$gen" --extra-packages "$pkgs" -F "$out"
