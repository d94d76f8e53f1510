#!/usr/bin/env bash
# Build step (generate-sources): unpacks the Android libraries (AARs) that Maven copied to
# target/aar/main onto the class path, compiles the app's and the libraries' resources with
# Debian's aapt into R and target/resources.ap_, and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-x" "$t/res-staged" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/aar-x" "$t/res-staged" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$t"/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-x/$name
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"; done
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 refuses some library resources as shipped: stage a rewritten copy
    cp -r "$dir/res" "$t/res-staged/$name"
    find "$t/res-staged/$name" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$t/res-staged/$name" \( -path '*/layout*' -o -path '*/xml*' \) -name '*.xml' \
      -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$t/res-staged/$name")
  fi
done

# test-only libraries (Robolectric's androidx.test) go on the test class path
for aar in "$t"/aar/test/*.aar; do
  [ -f "$t/aar/main/$(basename "$aar")" ] && continue
  dir=$t/aar-x/test-$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/test-classes"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" -I "$framework" \
  -J "$t/generated-sources/r" --custom-package com.zaldarix.android -F "$t/resources.ap_"

# The libraries' bytecode reads the R of their own packages: give each package an R whose
# nested classes extend the app's (field look-up finds the inherited fields).
app_r=$t/generated-sources/r/com/zaldarix/android/R.java
sed -i 's/public static final class /public static class /' "$app_r"
kinds=$(grep -o 'public static class [a-z_]*' "$app_r" | awk '{print $4}')
for package in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$package" = com.zaldarix.android ] && continue
  out=$t/generated-sources/r/${package//.//}
  mkdir -p "$out"
  {
    echo "package $package;"
    echo "public final class R {"
    for kind in $kinds; do echo "  public static final class $kind extends com.zaldarix.android.R.$kind {}"; done
    echo "}"
  } > "$out/R.java"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.zaldarix.android
EOF
