#!/bin/bash
# Compile src/main/res + the res/ of every AAR (copied to target/aar-files) with Debian's aapt:
#   target/generated-sources/aapt/**/R.java  (app package, extra app packages, every AAR package with resources),
#                                             a source root of the app (pom.xml), so kotlinc and javac see R
#   target/resources.ap_                      (binary resources apk, read by Robolectric)
# usage: aapt.sh extra.pkg.one:extra.pkg.two
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target/aars target/generated-sources/aapt; mkdir -p target/aars target/generated-sources/aapt
res=(-S ../src/main/res)
pkgs=${1:-}
for aar in target/aar-files/*.aar; do
  d=target/aars/$(basename "$aar" .aar)
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    # aapt v1: forward "@id/x" references in layouts must be "@+id/x"
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    # aapt v1 does not know AAPT2's <id name=".."/> nor formats on redeclared android: attrs
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
assets=(); if [ -d ../src/main/assets ]; then assets=(-A ../src/main/assets); fi
aapt package -f -m --auto-add-overlay \
  -M ../src/main/AndroidManifest.xml "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" \
  --extra-packages "${pkgs#:}" \
  -J target/generated-sources/aapt \
  -F target/resources.ap_
