#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, generates R with Debian's aapt and writes
# Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-x $T/r && mkdir -p $T/aar-x $T/r $T/classes $T/test-classes/com/android/tools
RES=(-S src/main/res)
PKGS=
for scope in compile test; do
  for aar in $T/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*'; done
    if [ $scope = compile ]; then
      [ -d "$d/res" ] && RES+=(-S "$d/res")
      PKGS+=${PKGS:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    fi
  done
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
  --extra-packages "$PKGS" -J $T/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.rulai.hesang.selfie.gallery
P
