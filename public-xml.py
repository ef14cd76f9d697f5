#!/usr/bin/env python3
"""Writes values/public.xml and values/ids.xml into a copy of the app's res folder, from the
committed R.java, so that aapt gives every resource the id that R.java holds.

Usage: public-xml.py R.java RES_DIR. Only resources that RES_DIR defines get a <public> line
(aapt fails on a public symbol that is not defined); every R.id is declared in ids.xml.
"""
import glob, os, re, sys
from xml.sax.saxutils import quoteattr

r_java, res = sys.argv[1], sys.argv[2]

entries, cls = [], None
for line in open(r_java):
    m = re.search(r'static final class (\w+)', line)
    if m:
        cls = m.group(1)
    m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-f]+);', line)
    if m and cls != "styleable":
        entries.append((cls, m.group(1), m.group(2)))

# What res defines: file resources by folder type, value resources by tag.
defined, real_names = set(), {}
for path in glob.glob(os.path.join(res, "*", "*")):
    folder = os.path.basename(os.path.dirname(path)).split("-")[0]
    if folder != "values":
        defined.add((folder, os.path.basename(path).split(".")[0]))
        continue
    text = open(path, encoding="utf-8").read()
    for tag, name in re.findall(r'<(string|color|style|attr|dimen|bool|integer|array|string-array|item)\b[^>]*\bname="([^"]+)"', text):
        if tag == "item":
            m = re.search(r'name="%s"[^>]*type="(\w+)"|type="(\w+)"[^>]*name="%s"' % (re.escape(name), re.escape(name)), text)
            tag = (m.group(1) or m.group(2)) if m else tag
        tag = {"string-array": "array"}.get(tag, tag)
        defined.add((tag, name.replace(".", "_")))
        real_names[(tag, name.replace(".", "_"))] = name

values = os.path.join(res, "values")
os.makedirs(values, exist_ok=True)
with open(os.path.join(values, "public.xml"), "w") as out:
    out.write("<resources>\n")
    for cls, name, rid in entries:
        if cls == "id" or (cls, name) in defined:
            real = real_names.get((cls, name), name)
            out.write('    <public type="%s" name=%s id="%s"/>\n' % (cls, quoteattr(real), rid))
    out.write("</resources>\n")
with open(os.path.join(values, "ids.xml"), "w") as out:
    out.write("<resources>\n")
    for cls, name, rid in entries:
        if cls == "id":
            out.write('    <item type="id" name="%s"/>\n' % name)
    out.write("</resources>\n")
