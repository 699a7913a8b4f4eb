#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs in target/aars, puts their classes in
# target/classes and has Debian's aapt write R for the app and each library and the resource APK
# that Robolectric reads.
set -e
t=$(pwd)/target
res=
packages=
for aar in "$t"/aars/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/classes"
    # Debian's aapt reads neither form.
    [ -f "$dir/res/values/values.xml" ] && sed -i \
        -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' \
        "$dir/res/values/values.xml"
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "${packages#:}"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=ai.zalsator
END
