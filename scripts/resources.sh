#!/bin/bash
# Build step (run by Maven in generate-sources): puts the AARs' classes on the class path and makes R and the
# resources apk (resources.ap_) that Robolectric reads, with Debian's aapt, from src/main/res and the AARs' res folders.
set -e
build=$1
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$build/classes" "$build/test-classes" "$build/generated-sources/r"
res=()
pkgs=()
for file in "$build"/aars/*.aar; do
    aar=${file%.aar}
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    dest=classes
    case "$aar" in *monitor* | *espresso*) dest=test-classes ;; esac
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        [ -f "$jar" ] && [ ! -f "$aar/.unpacked" ] && unzip -qo "$jar" -d "$build/$dest" && rm -rf "$build/$dest/META-INF"
    done
    touch "$aar/.unpacked"
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res+=(-S "$aar/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$build/generated-sources/r" -F "$build/resources.ap_"
