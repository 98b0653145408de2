#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied to target/aars:
#  1. unpacks each AAR; its classes (classes.jar and libs/*.jar) go to target/classes;
#  2. copies its res/ for Debian's aapt 10, with two changes it needs: ids written as
#     <id name="x"/> become <item type="id" name="x"/>, and android:lStar (API 31) is dropped;
#  3. links the app's resources with them against Debian's framework-res.apk: R for the app and
#     every library package into target/generated-sources/r, and the resource APK target/app.ap_;
#     the libraries' code reads R.styleable.ColorStateListItem_android_lStar, which is given the
#     index of ColorStateListItem_lStar;
#  4. writes the config Robolectric reads from the test class path.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [[ -f $framework ]] || {
  echo "resources.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2
  exit 1
}

rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=(-S "$root/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for classes in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $classes ]] && (cd "$target/classes" && jar xf "$classes")
  done
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar" *\/>/d' {} +
    res_args+=(-S "$dir/res")
  fi
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
  [[ -n $package ]] && packages+=("$package")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/app.ap_" --extra-packages "$extra"
find "$target/generated-sources/r" -name R.java -exec sed -i -E \
  's#^( *)public static (final )?int ColorStateListItem_lStar *= *([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar=\3;#' {} +

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=tw.privotec.motiontestapp
EOF
