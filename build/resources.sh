#!/usr/bin/env bash
# Build step (Maven's generate-sources): puts the AARs' classes on the class path and runs aapt.
# Main AARs' classes go to target/classes, test-only ones (androidx.test) to target/test-classes.
# aapt writes R.java for the app's package, its two other R packages and every library package
# whose classes read their own R, and the binary resources (target/resources.ap_) that
# Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
unz() { unzip -qo "$@" || [ $? = 11 ]; }   # 11: a pattern matched nothing
rm -rf $T/aar $T/generated-sources/aapt
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt
res=() packages=(b.keyboard com.vivi.android.keyboard)
for aar in $T/aars/all/*.aar; do
    name=$(basename "$aar" .aar) dir=$T/aar/$(basename "$aar" .aar)
    unz "$aar" -d "$dir"
    out=$T/test-classes
    [ -f "$T/aars/main/$name.aar" ] && out=$T/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unz "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null
    done
    [ "$out" = $T/classes ] && [ -d "$dir/res" ] || continue
    res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -aF "${pkg//.//}/R\$" >/dev/null; then
        packages+=("$pkg")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" "${assets[@]}" -I $FRAMEWORK \
    -J $T/generated-sources/aapt -F $T/resources.ap_ --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=app.keyboard
PROPS
