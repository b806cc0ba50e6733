#!/usr/bin/env bash
# Run by the pom at generate-sources. Unpacks each AAR that Maven copied to target/aars: its
# classes.jar (and libs/*.jar) into target/classes, its res/ into target/aar-res. Then aapt makes
# R.java for com.reidopitaco, every other R package that the files name and each AAR's package,
# and the resource APK that Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/aar-res" "$T/generated-sources/r"
packages=(com.jallelor.sdk com.dorlemex.documentdetector
  io.caf.sdk.caffaceliveness.providers.jallelor io.caf.sdk.caffaceliveness.providers.facetec)
res_args=()
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar-res/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
    done
    # A shrinker's keep list (res/raw/*keep*.xml, tools:keep alone) holds no resource, and aapt1 places no raw
    # type among the types that public.xml pins.
    rm -f "$dir"/res/raw/*keep*.xml && rmdir "$dir/res/raw" 2>/dev/null || true
    if [ -d "$dir/res" ]; then
      # aapt1 reads neither <id name="x"/> nor android:lStar (API 31: a local attr keeps its R
      # field, which no file sets), takes no format on an android: attr, and wants @+id/ where an
      # id is first named.
      find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/' -e '/android:lStar/d' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
    fi
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
extra=$(IFS=:; echo "${packages[*]}")
# A model is stored uncompressed (-0 tflite), as Android builds keep it, so that TensorFlow Lite's FileUtil maps it.
aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --auto-add-overlay --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -0 tflite -F "$T/resources.ap_" --non-constant-id
# A package whose R.java the first commit holds keeps it.
for r in $(cd src/main/java && find . -name R.java); do rm -f "$T/generated-sources/r/$r"; done
