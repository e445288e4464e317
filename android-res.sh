#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aar/ (their
# classes into target/classes or target/test-classes) and links the app's resources with theirs
# through aapt into target/resources.ap_, writing R for the app and each library package.
set -euo pipefail
t=target
rm -rf "$t/aar-res" "$t/generated-sources/r" "$t/pinned-res"
mkdir -p "$t/aar-res" "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/pinned-res/values"

res=()
packages=()
for aar in "$t"/aar/main/*.aar; do
    dir="$t/aar-res/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        # androidx.core's R is the hand-kept src/main/java/androidx/core/R.java
        [ "$package" != androidx.core ] && packages+=("$package")
    fi
done
for aar in "$t"/aar/test/*.aar; do
    [ -f "$t/aar/main/$(basename "$aar")" ] && continue
    dir="$t/aar-res/test-$(basename "$aar" .aar)"
    unzip -q -o "$aar" classes.jar -d "$dir"
    unzip -q -o "$dir/classes.jar" -d "$t/test-classes"
done

# Pins the ids of the hand-kept androidx.core R in the linked table (aapt v1 can't pin attrs).
awk '
    /static final class/ { type = $5 }
    /public static final int [A-Za-z0-9_]+ = [0-9]+;/ && type != "attr" && type != "styleable" {
        name = $5; id = $7; sub(";", "", id)
        if (type == "style") gsub("_", ".", name)
        if (type == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", name
        printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id
    }
    BEGIN { print "<resources>" }
    END { print "</resources>" }
' src/main/java/androidx/core/R.java > "$t/pinned-res/values/public.xml"

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res -S "$t/pinned-res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" \
    -F "$t/resources.ap_"
