#!/usr/bin/env python3
"""Finds the first-commit files that do not compile yet and writes the one list that leaves them out.

Starts from build/always-out.txt (files left out whatever the compiler says: path, a tab, why), compiles everything else with
Maven, adds each file that has an error to the list, and repeats until the build passes. Writes
build/excluded.txt, and the README's "Files left out" section with each file's first error.
usage: build/left-out.py   (from the project's root; about a minute a round)
"""
import os, re, subprocess

ERR = re.compile(r'^(?:\[ERROR\] |\[INFO\]\s+\[java\] )(?:file://)?(?:\S*?/)?target/app-src/(\S+?\.(?:kt|java))[:\s\[\(]*(\d+)?[,:\s]*(\d+)?[\]\)]*:?\s*(error:\s*)?(.*)$')
always = dict(l.rstrip('\n').split('\t', 1) for l in open('build/always-out.txt') if l.strip() and not l.startswith('#'))
out, why = set(always), dict(always)
for round_ in range(1, 40):
    open('build/excluded.txt', 'w').write(''.join(f + '\n' for f in sorted(out)))
    log = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True).stdout
    if 'BUILD SUCCESS' in log:
        break
    new = {}
    for line in log.splitlines():
        m = ERR.match(line)
        if m and m.group(1) not in out and (m.group(4) or line.startswith('[ERROR]')):
            new.setdefault(m.group(1), m.group(5).strip())
    print(f'round {round_}: {len(new)} files with errors')
    if not new:
        raise SystemExit('the build fails outside the sources:\n' + '\n'.join(l for l in log.splitlines() if '[ERROR]' in l)[:3000])
    out |= set(new)
    why.update(new)

readme = open('README.md').read()
head, _, _ = readme.partition('## Files left out')
rows = ''.join(f'- `{f}`: not yet: {why.get(f, "left out")}\n' for f in sorted(out))
open('README.md', 'w').write(head + '## Files left out\n\nEach file below is left out of the build through `build/excluded.txt` '
                             '(made by `build/left-out.py`), with the first error it gives:\n\n' + rows)
print(f'{len(out)} files left out')
