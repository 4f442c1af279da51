#!/usr/bin/env python3
"""Lists the excluded files that the given roots reach, resolving names through imports and packages
(over-approximates; measure by trial). usage: tools/start-set.py [root dir] src/main/java/eu/sydania/lite/MainActivity.kt ..."""
import os, re, sys
ROOT = '.' if len(sys.argv) < 2 or not os.path.isdir(sys.argv[1]) else sys.argv.pop(1)
src = os.path.join(ROOT, 'src/main/java')
excl = set()
for line in open(os.path.join(ROOT, 'excluded-sources.txt')):
    p = line.split('\t')[0].split(' ')[0].strip()
    if p and not p.startswith('#'): excl.add(p)
files = {}
decl_re = re.compile(r'^(?:(?:public|private|internal|protected|abstract|open|sealed|data|inline|value|enum|annotation|final|static|fun|inner|operator|infix|suspend|const|lateinit|override|external|tailrec)\s+)*(?:class|interface|object|typealias|fun|val|var|@interface|enum)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)', re.M)
index = {}  # fq -> set(files)
pkgnames = {}  # (pkg, name) -> files
for dp, dn, fn in os.walk(src):
    for f in fn:
        if not f.endswith(('.kt', '.java')): continue
        path = os.path.join(dp, f); rel = os.path.relpath(path, ROOT)
        txt = open(path, encoding='utf-8', errors='replace').read()
        m = re.search(r'^\s*package\s+([\w.]+)', txt, re.M); pkg = m.group(1) if m else ''
        names = set(decl_re.findall(txt))
        if f.endswith('.java'): names.add(f[:-5])
        imports = re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?(?:\s+as\s+(\w+))?', txt, re.M)
        body = re.sub(r'^\s*(package|import)\s.*$', '', txt, flags=re.M)
        toks = set(re.findall(r'\b[A-Za-z_]\w*\b', body))
        files[rel] = (pkg, imports, toks)
        for n in names: pkgnames.setdefault((pkg, n), set()).add(rel)
def deps(rel):
    pkg, imports, toks = files[rel]; out = set()
    for fq, star, alias in imports:
        if star:
            for t in toks: out |= pkgnames.get((fq, t), set())
        else:
            head, _, last = fq.rpartition('.')
            out |= pkgnames.get((head, last), set())
            h2, _, l2 = head.rpartition('.')
            out |= pkgnames.get((h2, l2), set())
    for t in toks: out |= pkgnames.get((pkg, t), set())
    out.discard(rel)
    return out
if __name__ == '__main__':
    roots = sys.argv[1:]
    seen = set(); stack = list(roots)
    while stack:
        r = stack.pop()
        if r in seen: continue
        seen.add(r)
        for d in deps(r):
            if d in excl and d not in seen: stack.append(d)
    for s in sorted(seen):
        if s in excl: print(s)
