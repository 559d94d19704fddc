#!/usr/bin/env python3
"""Developer tool: recomputes the pom's list of sources still out of the build.

Starting from the list in pom.xml (or from nothing with --fresh), it compiles, adds every source
file the compilers report an error in to the list, and repeats until the build compiles. Files
named with --try are taken out of the list first and never put back: their errors are printed
instead, and the list is left as it was.
usage: tools/out-list.py [--fresh] [--try PATH...]   (paths relative to src/main/java)
"""
import re, subprocess, sys

POM = 'pom.xml'
BEGIN, END = '<!-- OUT-OF-BUILD: begin -->', '<!-- OUT-OF-BUILD: end -->'
ERR = re.compile(r'^\[ERROR\] (?:file://)?/\S*?/target/src/([^:\s]+\.(?:kt|java))[:\[]')
ERR_OTHER = re.compile(r'^\[ERROR\] (?:file://)?(/\S+\.(?:kt|java))[:\[]')


def read():
    p = open(POM).read()
    block = p[p.index(BEGIN) + len(BEGIN):p.index(END)]
    return set(re.findall(r'<exclude>([^<]+)</exclude>', block))


def write(out):
    p = open(POM).read()
    a, b = p.index(BEGIN) + len(BEGIN), p.index(END)
    lines = ''.join('\n                    <exclude>%s</exclude>' % f for f in sorted(out))
    open(POM, 'w').write(p[:a] + lines + '\n                    ' + p[b:])


def main():
    args = sys.argv[1:]
    out = set() if '--fresh' in args else read()
    before = set(out)
    tried = set(args[args.index('--try') + 1:]) if '--try' in args else set()
    out -= tried
    for i in range(60):
        write(out)
        r = subprocess.run(['mvn', '-o', '-B', 'compile'], capture_output=True, text=True)
        log = r.stdout + r.stderr
        if r.returncode == 0:
            print('compiles with %d files out' % len(out))
            return
        bad, other = set(), set()
        for line in log.splitlines():
            m = ERR.match(line)
            if m:
                bad.add(m.group(1))
            else:
                m = ERR_OTHER.match(line)
                if m:
                    other.add(line)
        if not bad:
            open('target/out-list.log', 'w').write(log)
            print('errors outside the project sources (see target/out-list.log):')
            print('\n'.join(sorted(other)[:50]) or log[-3000:])
            sys.exit(1)
        if bad & tried:
            print('\n'.join(l for l in log.splitlines() if any(t in l for t in bad & tried)))
            write(before)
            sys.exit(1)
        print('pass %d: %d more out' % (i, len(bad)), flush=True)
        out |= bad


if __name__ == '__main__':
    main()
