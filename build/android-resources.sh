#!/usr/bin/env bash
# Build step run by Maven (generate-sources): what the Android Gradle plugin would do for this project.
# - unpacks the AARs that Maven copied to target/aar and puts their classes on the class path (target/classes);
# - compiles the app's resources with the AARs' ones using Debian's aapt against framework-res.apk
#   into R classes (target/generated-sources/r) and the resource apk Robolectric loads;
# - tells Robolectric where the manifest and the resource apk are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Packages of this project (besides com.melmeria) whose R classes the code uses; in.pelravex.bankconnect.hybrid
# keeps its checked-in R.java, so it is not listed.
MODULE_PACKAGES="in.torvenor.sdk.kyc:com.torvenor.esignMandate:com.torletec.dbsekycapi:com.torvenor.esignbiometric:com.torvenor.torvenor_permissions:com.torvenor.kyc_offline:com.torvenor.kyc_native_camera:com.torvenor.kyc_ml:com.torvenor.digioupi"

mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
stamp="$T/aar/.unpacked"
packages="$MODULE_PACKAGES"
res_dirs=()
# The stamp lists the AARs unpacked last time: a changed list unpacks them again.
aars=$(ls "$T"/aar/*.aar)
[ -e "$stamp" ] && [ "$(cat "$stamp")" != "$aars" ] && rm "$stamp"
if [ ! -e "$stamp" ]; then
  for file in "$T"/aar/*.aar; do
    rm -rf "${file%.aar}" && unzip -qo "$file" -d "${file%.aar}"
  done
fi
for aar in "$T"/aar/*/; do
  if [ ! -e "$stamp" ]; then
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -x META-INF/MANIFEST.MF -d "$T/classes"
    done
    # aapt 1 knows the framework's attributes up to API 29: the API-31 android:lStar of a styleable becomes a
    # local attribute of the same R name (ColorStateListItem_android_lStar), its other uses go. aapt 1 also takes
    # ids only as <item type="id">, ids before their @+id only as @+id, and no format on a framework attribute.
    if [ -d "$aar"res ]; then
      find "$aar"res -name '*.xml' -exec sed -i -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' \
        -e '/<item name="android:lStar"/d' -e 's/ android:lStar="[^"]*"//g' \
        -e 's/<id name=/<item type="id" name=/g' -e 's/="@id\//="@+id\//g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    fi
  fi
  [ -d "$aar"res ] && res_dirs+=(-S "$aar"res)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)
  [ -n "$pkg" ] && packages="$packages${packages:+:}$pkg"
done
echo "$aars" > "$stamp"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$packages"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.melmeria
EOF

# The Dagger run of the compiler (pom: dagger-component) writes the Hilt component from the classes compiled
# before it: removing its output makes it run on every build.
rm -f "$T/classes/com/melmeria/Hilt_BaseApp.class"
