#!/bin/bash
# Android build step, run by Maven before the compile (pom.xml, exec-maven-plugin):
# unpacks the AARs that Maven copied to target/aar-files, puts the classes of every AAR that Maven unpacked under target/aars on the class path (target/classes),
# links src/main/res with the AARs' res through Debian's aapt into target/resources.ap_, writes R.java for
# the app and for each library package, and tells Robolectric where the manifest and linked resources are.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() packages=()
for f in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$f" .aar)"
  [ "$d" -nt "$f" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
  if [ -f "$d/classes.jar" ]; then
    # androidx.test:monitor is only for the tests.
    case "$d" in *.monitor) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
    unzip -qo "$d/classes.jar" -d "$out" -x "META-INF/*" 2>/dev/null || [ $? = 11 ]
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# Library packages whose R the project names (stand-ins under stubs/ keep theirs in the app's res).
packages+=(com.chad.library com.allen.library)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.quavifen.dianshangsjianghu
PROPS
