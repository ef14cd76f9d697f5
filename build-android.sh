#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): unpacks the AARs that copy-dependencies put
# under target/aar, compiles src/main/res with them through Debian's aapt v1 and writes the
# test_config.properties that Robolectric reads. Args: basedir, build dir.
set -euo pipefail
root=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk

# AARs: each one unpacked into its own folder, its res rewritten for aapt v1, its classes unpacked.
unpack() { # $1 = aar folder, $2 = classes folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=${aar%.aar}
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] || continue
            unzip -qq -n "$jar" -d "$2"
        done
        rm -f "$2/META-INF/MANIFEST.MF" "$2"/META-INF/*.SF "$2"/META-INF/*.RSA
        [ -d "$dir/res" ] || continue
        find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
            -e 's#<attr\s+format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' \
            -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
            -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
        find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -E \
            -e 's#"@id/#"@+id/#g' -e 's#\s*android:lStar="[^"]*"##g' {} +
    done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

# The app's res, with public.xml and ids.xml made from the committed R.java so that its ids stay.
res="$target/res"
rm -rf "$res" && cp -r "$root/src/main/res" "$res"
python3 "$root/public-xml.py" "$root/src/main/java/com/meldara/android/R.java" "$res"

# Extra R packages: only those whose R classes are referenced by library bytecode or app sources.
pkgs=$( (for d in "$target"/aar/main/*/; do
            [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" 2>/dev/null | grep -aoE '[a-z][a-z0-9_]*(/[a-z][a-z0-9_]*)+/R\$' || true
         done | sed -e 's#/R\$$##' -e 's#/#.#g'
         grep -rhoE '\b(androidx|com\.google)(\.[a-z0-9_]+)+\.R\b' "$root/src/main/java" "$root/stubs" 2>/dev/null | sed 's/\.R$//' || true
        ) | sort -u)
manifest_pkgs=$(for d in "$target"/aar/main/*/; do
                    [ -f "$d/AndroidManifest.xml" ] && grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | cut -d'"' -f2
                done | sort -u)
extra=$(comm -12 <(echo "$pkgs") <(echo "$manifest_pkgs") | grep -v '^com\.meldara\.android$' | paste -sd: -)

resdirs=(-S "$res")
for d in "$target"/aar/main/*/res; do resdirs+=(-S "$d"); done
gen="$target/generated-sources/aapt"
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 29 \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${resdirs[@]}" \
    -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

# The committed R.java stays the app's R; say where aapt would have given another id.
python3 - "$gen/com/meldara/android/R.java" "$root/src/main/java/com/meldara/android/R.java" <<'EOF'
import re, sys
def ids(path):
    out, cls = {}, None
    for line in open(path):
        m = re.search(r'class (\w+)', line)
        if m: cls = m.group(1)
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-f]+);', line)
        if m: out[cls + "." + m.group(1)] = m.group(2)
    return out
made, kept = ids(sys.argv[1]), ids(sys.argv[2])
for k in sorted(kept):
    if k in made and made[k] != kept[k]:
        print("R id differs: %s committed %s, aapt %s" % (k, kept[k], made[k]))
EOF
rm "$gen/com/meldara/android/R.java"

conf="$target/generated-test-resources/aapt/com/android/tools"
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.meldara.android
EOF
