#!/usr/bin/env python3
"""Finds the source files that compile, and keeps pom.xml's list of those that don't yet.

  android-build/prune.py            recompute the list from all sources and write it into pom.xml
  android-build/prune.py --dry      the same, print the result only
  android-build/prune.py --why F..  the errors that keep the given files (paths or class names) out

Runs javac (no annotation processing) over src/main/java, stubs/java and the generated R classes,
drops every file with an error and repeats until the rest compiles. Needs `mvn process-sources` (R classes, AAR classes, the Kotlin classes)
and the class path in target/cp.txt, which it makes when missing.
BUILD_DIR=/some/target points it at the output of `mvn -Dbuild.dir=/some/target generate-sources`.
"""
import os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
TARGET = os.environ.get('BUILD_DIR', os.path.join(ROOT, 'target'))  # as mvn -Dbuild.dir=...
POM = os.path.join(ROOT, 'pom.xml')
ERR = re.compile(r'^(/[^:]+\.java):\d+: error:')


def sources(d):
    out = []
    for dp, _, fs in os.walk(d):
        out += [os.path.join(dp, f) for f in fs if f.endswith('.java')]
    return sorted(out)


def classpath():
    cp = os.path.join(TARGET, 'cp.txt')
    if not os.path.isfile(cp) or os.path.getmtime(cp) < os.path.getmtime(POM):
        subprocess.run(['mvn', '-B', '-q', 'process-sources', '-Dbuild.dir=' + TARGET,
                        'org.apache.maven.plugins:maven-dependency-plugin:3.6.1:build-classpath',
                        '-Dmdep.outputFile=' + cp, '-Dmdep.includeScope=compile'], cwd=ROOT, check=True)
    jars = [j for j in open(cp).read().strip().split(':') if j.endswith('.jar')]
    return ':'.join([os.path.join(TARGET, 'classes')] + jars)


def javac(files, cp):
    with tempfile.TemporaryDirectory() as out:
        args = os.path.join(out, 'args')
        with open(args, 'w') as f:
            f.write('\n'.join('"%s"' % x for x in files))
        r = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                            '-XDshould-stop.ifError=FLOW', '-d', os.path.join(out, 'c'), '-cp', cp, '@' + args],
                           capture_output=True, text=True)
    return r.stderr


def main():
    argv = sys.argv[1:]
    cp = classpath()
    fixed = sources(os.path.join(ROOT, 'stubs/java')) + sources(os.path.join(TARGET, 'generated-sources'))
    own = sources(SRC)
    why = {}
    keep = set(own)
    while True:
        text = javac(fixed + sorted(keep), cp)
        bad = {}
        cur = None
        for line in text.splitlines():
            m = ERR.match(line)
            if m:
                cur = m.group(1)
                bad.setdefault(cur, []).append(line)
            elif cur and len(bad[cur]) < 40:
                bad[cur].append(line)
        if not bad:
            break
        outside = [f for f in bad if f not in keep]
        if outside:
            for f in outside:
                print('\n'.join(bad[f][:20]))
            sys.exit('errors outside src/main/java (stubs or generated): fix those first')
        for f, lines in bad.items():
            why[f] = lines
            keep.discard(f)
        print('round: %d files dropped, %d compile' % (len(bad), len(keep)), file=sys.stderr)
    out = sorted(os.path.relpath(f, SRC) for f in own if f not in keep)
    if argv and argv[0] == '--why':
        for name in argv[1:]:
            for f, lines in why.items():
                if name in f:
                    print('\n'.join(lines[:60]))
        return
    print('%d of %d files compile, %d left out' % (len(keep), len(own), len(out)))
    if argv and argv[0] == '--dry':
        print('\n'.join(out))
        return
    pom = open(POM, encoding='utf-8').read()
    begin, end = '<!-- excludes:begin -->', '<!-- excludes:end -->'
    i, j = pom.index(begin) + len(begin), pom.index(end)
    indent = '            '
    # Maven reads "$$" in the pom as "$": the $$ARouter$$Autowired names go in with "*" instead
    out = [x.replace('$', '*') for x in out]
    body = ''.join('\n%s<exclude>%s</exclude>' % (indent, x) for x in out) + '\n' + indent
    old = set(re.findall(r'<exclude>([^<]+)</exclude>', pom[i:j]))
    grown = sorted(set(out) - old) if old else []
    if grown:
        print('not in the list before (these broke):\n  ' + '\n  '.join(grown))
    open(POM, 'w', encoding='utf-8').write(pom[:i] + body + pom[j:])


if __name__ == '__main__':
    main()
