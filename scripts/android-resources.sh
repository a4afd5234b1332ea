#!/usr/bin/env bash
# Unpacks the AndroidX AARs that Maven copied (classes into target/classes, test-scope ones into
# target/test-classes), then runs Debian's aapt once: R for the app and every library package,
# and target/app.ap_, the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
resDirs=()
packages=()
for scopeDir in "$target"/dependency/*/; do
    scope=$(basename "$scopeDir")
    classesDir="$target/classes"
    [ "$scope" = test ] && classesDir="$target/test-classes"
    for aar in "$scopeDir"*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aar/$(basename "$aar" .aar)"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classesDir"
        [ "$scope" = test ] && continue
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
            resDirs+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resDirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/app.ap_"
