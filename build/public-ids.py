#!/usr/bin/env python3
"""Fixes the numbers of the first commit's resource ids.

The R$<type>.java tables under the source tree hold the ids the code was built with. For every
resource that the res folders define and a table names, this writes an aapt <public> declaration
with that id (and an <item type="id"> for each public id), so aapt's R keeps the number.
usage: public-ids.py <java-src-dir> <out-res-dir> <res-dir or folder of unpacked AARs> ...
"""
import glob, os, re, sys
from xml.etree import ElementTree as ET

src, out = sys.argv[1], sys.argv[2]
resdirs = [r for a in sys.argv[3:] for r in (sorted(glob.glob(os.path.join(a, '*', 'res'))) or [a])]
FIELD = re.compile(r'\b(?:int\s+)?(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
VALUE_TAGS = {'string': 'string', 'dimen': 'dimen', 'color': 'color', 'bool': 'bool', 'integer': 'integer',
              'style': 'style', 'attr': 'attr', 'plurals': 'plurals', 'array': 'array', 'string-array': 'array',
              'integer-array': 'array', 'fraction': 'fraction', 'id': 'id', 'drawable': 'drawable'}

wanted = {}
for path in sorted(glob.glob(os.path.join(src, '**', 'R$*.java'), recursive=True)):
    rtype = os.path.basename(path)[2:].split('.')[0]
    for name, value in FIELD.findall(open(path, encoding='utf-8').read()):
        wanted.setdefault((rtype, name), int(value, 0))

defined = {}
def define(rtype, name):
    defined.setdefault((rtype, name.replace('.', '_')), name)
for res in resdirs:
    for d in glob.glob(os.path.join(res, '*')):
        kind = os.path.basename(d).split('-')[0]
        for f in glob.glob(os.path.join(d, '*')):
            if kind == 'values':
                try:
                    root = ET.parse(f).getroot()
                except ET.ParseError:
                    continue
                for e in root:
                    t = e.get('type') if e.tag == 'item' else VALUE_TAGS.get(e.tag)
                    if t and e.get('name'):
                        define(t, e.get('name'))
                    for a in e.iter('attr'):
                        if ':' not in a.get('name', ':'):
                            define('attr', a.get('name'))
                        for v in a:
                            if v.tag in ('enum', 'flag'):
                                define('id', v.get('name'))
            else:
                define(kind, os.path.splitext(os.path.basename(f))[0].split('.')[0])
            if f.endswith('.xml'):
                for n in re.findall(r'@\+id/([\w.]+)', open(f, encoding='utf-8', errors='replace').read()):
                    define('id', n)

used = {}
lines = []
for (rtype, name), value in sorted(wanted.items(), key=lambda kv: kv[1]):
    if (rtype, name) not in defined or value in used:
        continue
    if (value >> 16) & 0xff == 0x01 and rtype != 'attr':
        continue  # aapt 1 gives type 0x01 to attr only ("First type is not attr!")
    used[value] = name
    if rtype == 'id':
        lines.append(f'    <item type="id" name="{name}"/>')
    lines.append(f'    <public type="{rtype}" name="{defined[(rtype, name)]}" id="0x{value:08x}"/>')
os.makedirs(os.path.join(out, 'values'), exist_ok=True)
with open(os.path.join(out, 'values', 'public.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
print(f'public-ids: {len(used)} public ids of {len(wanted)} in the R tables')
