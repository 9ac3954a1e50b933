#!/usr/bin/env python3
"""Rewrites the unpacked AARs' resources into forms that Debian's aapt (Android 10) reads.

- <id name="x"/> becomes <item type="id" name="x"/>;
- <attr name="android:lStar"/> (API 31) is dropped;
- <macro> values (aapt2 only) are put in place of each @macro/ reference, and the macros dropped;
- a format on an android: attribute inside a declare-styleable is dropped (aapt takes the framework's).
- in layouts, a reference to an id declared further down (@id/x) declares it (@+id/x);
- a fraction or a plain number written as <dimen> is written as <item type="dimen">;
- resource folders for API 30 and above are dropped (the framework that aapt links against is API 29).
usage: aapt-compat.py AAR_DIR...
"""
import os, re, shutil, sys

for root in sys.argv[1:]:
    for d, dirs, _ in os.walk(root):
        if os.path.basename(d) == "res":
            for sub in dirs:
                if re.search(r"-v(3\d|[4-9]\d)(-|$)", sub):
                    shutil.rmtree(os.path.join(d, sub))

files = [os.path.join(d, f) for root in sys.argv[1:] for d, _, fs in os.walk(root)
         if os.sep + "res" in d for f in fs if f.endswith(".xml")]
texts = {p: open(p, encoding="utf-8").read() for p in files}

macros = {}
for t in texts.values():
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t):
        macros[name] = value.strip()

def unmacro(s):
    for _ in range(10):
        s2 = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
        if s2 == s:
            break
        s = s2
    return s

for p, t in texts.items():
    n = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    n = re.sub(r'<attr name="android:lStar"\s*/>', "", n)
    n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", n)
    n = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', n)
    n = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', n)
    n = re.sub(r'<dimen name="([^"]+)">([0-9.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', n)
    n = unmacro(n)
    if os.path.basename(os.path.dirname(p)).startswith("layout"):
        n = n.replace('"@id/', '"@+id/')
    if n != t:
        open(p, "w", encoding="utf-8").write(n)
