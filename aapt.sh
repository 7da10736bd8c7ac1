#!/bin/sh
# Run by Maven at generate-sources, after maven-dependency-plugin copied every AAR to target/aar/SCOPE/.
# Puts AAR classes on the class path (target/classes; test-scope AARs: target/test-classes), runs aapt v1
# over app + AAR res (R.java for the app and every AAR package that has res, and target/app.ap_),
# and writes Robolectric's com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")"; T=$PWD/target; FW=/usr/share/android-framework-res/framework-res.apk
[ -x /usr/bin/aapt ] && [ -f $FW ] || { apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null; }
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES= PKGS=
for a in $T/aar/*/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  case $a in $T/aar/test/*) out=$T/test-classes;; *) out=$T/classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
  [ $out = $T/test-classes ] || [ ! -d $d/res ] && continue
  # aapt v1 knows <item type="id" name=.../> but not the <id name=.../> that AGP writes into AARs
  find $d/res -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
  RES="$RES -S $d/res"
  PKGS="$PKGS $(sed -n 's/.* package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS -I $FW \
  --extra-packages $(echo $PKGS | tr ' ' '\n' | sort -u | paste -sd:) -J $T/generated-sources/r -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.veldafen.notebook
P
