#!/bin/sh
# Stand-in for the download engine libraries that the app loads: builds libwrapper.so (wrapper.cpp over
# Debian's libcurl and libtorrent-rasterbar) and empty placeholders for the other five names into OUTDIR.
# Usage: build.sh OUTDIR   (then run the JVM with -Djava.library.path=OUTDIR)
set -e
OUT=${1:?usage: build.sh OUTDIR}
SRC=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$OUT"
if [ ! "$OUT/libwrapper.so" -nt "$SRC/wrapper.cpp" ] || [ "$SRC/build.sh" -nt "$OUT/libwrapper.so" ]; then
    JDK=$JAVA_HOME
    [ -f "$JDK/include/jni.h" ] || JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
    g++ -std=c++17 -O2 -fPIC -shared -Wno-deprecated-declarations -Wl,-z,defs \
        -I"$JDK/include" -I"$JDK/include/linux" $(pkg-config --cflags libtorrent-rasterbar) \
        -o "$OUT/libwrapper.so.tmp" "$SRC/wrapper.cpp" $(pkg-config --libs libtorrent-rasterbar) -lcurl
    mv "$OUT/libwrapper.so.tmp" "$OUT/libwrapper.so"
fi
for name in c++_shared openssl curl rasterbar_torrent dln; do
    [ -f "$OUT/lib$name.so" ] || g++ -shared -x c++ /dev/null -o "$OUT/lib$name.so"
done
