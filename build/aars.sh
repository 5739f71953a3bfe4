#!/usr/bin/env bash
# Unpacks the .aar libraries that copy-dependencies put in target/aar, since Maven can't open them:
# their classes go into target/classes (or target/test-classes for the test-only ones). With an R
# source dir given, aapt then builds R for the app and each library, and target/resources.ap_.
set -euo pipefail
target=$1
rdir=${2:-}
if [ -n "$rdir" ]; then kind=main; classes=$target/classes; else kind=test; classes=$target/test-classes; fi
mkdir -p "$classes"
res=(-S src/main/res)
packages=()
for aar in "$target"/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$kind" = test ] && [ -e "$target/aar/main/$name.aar" ] && continue
    dir=$target/aar/x/$name
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$j" ] && (cd "$classes" && jar xf "$j")
    done
    rm -rf "$classes/META-INF"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
[ "$kind" = main ] || exit 0
mkdir -p "$rdir"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$rdir" -F "$target/resources.ap_"
