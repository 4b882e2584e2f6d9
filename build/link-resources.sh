#!/usr/bin/env bash
# Run by Maven (generate-sources) after it copied the AARs to target/aars: puts each AAR's classes
# on the class path (target/classes, the test-only ones in target/test-classes), links the app's
# manifest, res and assets with the AARs' res by Debian's aapt2 into target/app.ap_, writes R for
# the app and each library, and tells Robolectric where the linked app is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
AAPT2=$(command -v aapt2 || echo /usr/lib/android-sdk/build-tools/debian/aapt2)
rm -rf "$T/aar" "$T/res-flat" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res-flat" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
links=() packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -q -o "$aar" -d "$dir"
    case $name in monitor-*|espresso-*) classes=$T/test-classes ;; *) classes=$T/classes ;; esac
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$classes"; fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        "$AAPT2" compile --dir "$dir/res" -o "$T/res-flat/$name.zip"
        links+=(-R "$T/res-flat/$name.zip")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
"$AAPT2" compile --dir src/main/res -o "$T/res-flat/app.zip"
"$AAPT2" link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    -A src/main/assets --java "$T/generated-sources/r" --auto-add-overlay "${links[@]}" -R "$T/res-flat/app.zip" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -o "$T/app.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/app.ap_
android_custom_package=ange.apps.origami.aircraft
PROPS
