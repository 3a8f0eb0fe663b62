#!/usr/bin/env bash
# Run by the Maven build (generate-sources). Unpacks the aar libraries that the dependency plugin
# copied to <target>/aar: their classes go to <target>/classes, their resources to Debian's aapt,
# which makes the R classes of the app and of every library, and the resource package that
# Robolectric loads (named in com/android/tools/test_config.properties on the test classpath).
set -euo pipefail
target="$1"
top="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/aapt" "$target/assets/fonts"
# the app's font is a copy of one that the machine has (Debian's fonts-dejavu-core)
cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf "$target/assets/fonts/google.ttf"

resdirs=()
packages=()
for aar in "$target"/aar/*.aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        [ -f "$dir/classes.jar" ] && (cd "$target/classes" && jar xf "$dir/classes.jar")
        # aapt (v1) refuses <id name="..."/> in values
        [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    if [ -d "$dir/res" ]; then
        resdirs+=(-S "$dir/res")
        package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        # the first commit holds androidx.viewpager.R
        [ "$package" != androidx.viewpager ] && packages+=("$package")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${resdirs[@]}" \
    -A "$target/assets" -I "$framework" -J "$target/generated-sources/aapt" --extra-packages "$extra" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.welvifen
EOF
