#!/usr/bin/env python3
"""Copies src/main/java, less the files named in build-excluded.txt, into the folder the
compilers read (target/included-sources). One pattern a line (a path or a glob relative to
src/main/java, `**` crossing folders), then a tab and `# reason`; `#` lines are comments.
Only what changed is copied again, so kotlinc sees a stable tree.

Usage: python3 tools/select-sources.py SRC EXCLUDES OUT"""
import os, re, shutil, sys

src, excludes, out = sys.argv[1:4]
patterns = []
for line in open(excludes, encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        rx = ''.join('.*' if t == '**' else '[^/]*' if t == '*' else re.escape(t)
                     for t in re.split(r'(\*\*|\*)', line))
        patterns.append(re.compile(rx + r'\Z'))

wanted = set()
for root, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), src)
        if not any(p.match(rel) for p in patterns):
            wanted.add(rel)

for root, _, files in os.walk(out) if os.path.isdir(out) else []:
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), out)
        if rel not in wanted:
            os.remove(os.path.join(root, name))
for rel in sorted(wanted):
    a, b = os.path.join(src, rel), os.path.join(out, rel)
    if os.path.exists(b) and open(a, 'rb').read() == open(b, 'rb').read():
        continue
    os.makedirs(os.path.dirname(b), exist_ok=True)
    shutil.copy2(a, b)
print(f'[select-sources] {len(wanted)} source files in the build')
