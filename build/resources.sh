#!/usr/bin/env bash
# Links the app's resources with Debian's aapt: writes com.rennedor.R and the AARs' R classes,
# the resources apk that Robolectric reads, and puts each AAR's classes.jar into the classes folder.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
gen="$target/generated-sources/r"
classes="$target/classes"
mkdir -p "$gen" "$classes/com/android/tools"
res_args=() packages=()
for file in "$target"/aar/*.aar; do
  aar="${file%.aar}"
  if [ ! -d "$aar" ]; then
    unzip -qo "$file" -d "$aar"
    # this aapt knows <item type="id">, not the short <id> tag
    [ -f "$aar/res/values/values.xml" ] && sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#' "$aar/res/values/values.xml"
  fi

  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$classes" 
  case "$(basename "$aar")" in
    # their res does not link with this aapt; no code inflates what would need it
    constraintlayout*|material*|appcompat*|monitor*|espresso*) continue ;;
  esac
  if [ -d "$aar/res" ]; then
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.apk"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.rennedor
PROPS
