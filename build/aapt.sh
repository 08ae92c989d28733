#!/usr/bin/env bash
# Builds R.java (for com.talterex and each AAR package) and the resource APK with Debian's aapt, from
# src/main/AndroidManifest.xml, src/main/res, src/main/assets and the AARs' res (aars/target/aapt-args),
# and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
root=$1      # the repository root
target=$2    # app/target
gen="$target/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen" "$target/test-classes/com/android/tools"
mapfile -t aar_args < "$root/aars/target/aapt-args"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${aar_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.talterex
PROPS
