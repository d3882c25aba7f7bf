#!/usr/bin/env bash
# Build step (run by pom.xml): unpacks the AARs that Maven copied, and makes R.java
# (app and library packages) and the resources apk for Robolectric with Debian's aapt.
# Usage: android-res.sh AAR_DIR GEN_DIR APK_OUT
set -euo pipefail
aars=$1 gen=$2 apk=$3
libs=() pkgs=()
for f in "$aars"/*.aar; do
    d=${f%.aar}
    if [ ! -d "$d" ]; then
        unzip -qq -o "$f" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
        # Old aapt: no <id> tag in values, no format on android: attrs, no forward @id references.
        [ -d "$d/res" ] && find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
            -e 's#"@id/#"@+id/#g' \
            -e 's#<id name=("[^"]*")/>#<item type="id" name=\1/>#g' \
            -e 's#<attr format="[a-z|]*" name="android:#<attr name="android:#g'
    fi
    [ -d "$d/res" ] && libs+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
done
mkdir -p "$gen"
pkgs+=(com.android.dahua.dhplaycomponent)  # the vendored play component reads its own R (R.raw.capture)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" --extra-packages "$extra" -F "$apk"
