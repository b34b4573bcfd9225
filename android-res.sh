#!/usr/bin/env bash
# Android part of the build, run by Maven (antrun) in generate-sources. Argument: the target folder.
# - unzips each AAR's classes.jar (androidx.test:monitor's into aar-test-classes, the rest into classes)
# - runs aapt over the app's resources and each AAR's res/, making R for the app, the configinfo
#   bindings and every AAR package, and res.ap_ for Robolectric
# - writes com/android/tools/test_config.properties, through which Robolectric finds them
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
target=$1
mkdir -p "$target/classes" "$target/aar-test-classes" "$target/aar-res" "$target/generated-sources/r" \
    "$target/test-classes/com/android/tools"
res_args=()
packages=com.ralsadex.ah.configinfo
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    case "$name" in
        monitor-*|espresso-*) dest="$target/aar-test-classes" ;;
        *) dest="$target/classes" ;;
    esac
    if unzip -l "$aar" classes.jar > /dev/null 2>&1; then
        unzip -o -q -p "$aar" classes.jar > "$target/aar-res/$name.jar"
        unzip -o -q "$target/aar-res/$name.jar" -d "$dest" -x 'META-INF/*'
    fi
    rm -rf "$target/aar-res/$name"
    unzip -o -q "$aar" 'res/*' AndroidManifest.xml -d "$target/aar-res/$name" 2> /dev/null || true
    if [ -d "$target/aar-res/$name/res" ] && [ "$dest" = "$target/classes" ]; then
        res_args+=(-S "$target/aar-res/$name/res")
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$target/aar-res/$name/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/res.ap_" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/res.ap_
android_custom_package=com.ralsadex.ah.tvcontrol
PROPS
