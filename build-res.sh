#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AndroidX AARs that copy-dependencies put in
# target/aars, links the app's and their resources with aapt into target/resources.ap_ and the R
# classes, puts each AAR's classes on the class path (target/classes) and tells Robolectric where
# the manifest and resources are.
set -euo pipefail
framework=$1
cd "$(dirname "$0")"
out=target
mkdir -p $out/classes/com/android/tools $out/generated-sources/r

res_args=() packages=()
for aar in $out/aars/*.aar; do
  dir=${aar%.aar}
  if [[ ! -d $dir ]]; then
    unzip -qo "$aar" -d "$dir"
    # aapt refuses a format on a re-declared android: attribute (constraintlayout has them)
    [[ -d $dir/res/values ]] && sed -i -E -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' "$dir"/res/values/*.xml
    [[ -f $dir/classes.jar ]] && unzip -qo "$dir/classes.jar" -d $out/classes
  fi
  [[ -d $dir/res ]] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
  -J $out/generated-sources/r -F $out/resources.ap_

cat > $out/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.tutk.vik.AVAPItest
EOF
