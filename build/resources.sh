#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path, and links
# their resources with the app's through aapt: the packed resources (target/app.ap_) and one R.java
# for every package that the code takes an R from. Robolectric finds them through test_config.properties.
set -e
cd "$(dirname "$0")/.."
FRAMEWORK=$1
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r" "$T/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/r"
APP=cn.com.lorvobex.ntotrackingv2
# The app's package, and the packages whose code uses an R of its own.
PACKAGES="$APP res resourceIds $(cat build/r-packages.txt)"
RES=(-S src/main/res)
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -qo "$aar" -d "$dir"
  out=$T/classes
  [ "$name" = monitor ] && out=$T/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ -d "$dir/res" ] && RES+=(-S "$dir/res")
  PACKAGES="$PACKAGES $(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')"
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -I "$FRAMEWORK" \
  -F "$T/app.ap_" -J "$T/r" --custom-package $APP
for p in $PACKAGES; do
  mkdir -p "$T/generated-sources/r/${p//.//}"
  sed "s/^package .*;/package $p;/" "$T/r/R.java" > "$T/generated-sources/r/${p//.//}/R.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP
PROPS
