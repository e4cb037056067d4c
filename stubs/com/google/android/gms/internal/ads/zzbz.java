// Stand-in for the Google Mobile Ads SDK's internal zzbz, which no registry here serves: only the
// fields that unnamed.BitslicePermutation reads and writes, one long each, so one permute call
// mixes 64 bit lanes.
package com.google.android.gms.internal.ads;

public class zzbz {
    public long A, B, C, D, F, G, H, I, J, K, L, M, N, O, P, Q;
    public long S, T, V, W, X, Y, a, aA, aB, aC, aD, aE, aG, aH, aI, aJ;
    public long aK, aL, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aZ, aa;
    public long ab, ac, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar;
    public long as, at, au, av, aw, ax, ay, az, b, bA, bB, bC, bD, bE, bF, bG;
    public long bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR, bT, bU, bV, bW, bX;
    public long bY, bZ, ba, bb, bc, bd, be, bg, bh, bi, bj, bk, bl, bm, bn, bo;
    public long bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz, c, cb, cc, cd, ce;
    public long cf, cg, ch, ci, d, e, f, g, h, i, j, k, l, n, o, p;
    public long q, r, s, t, u, v, w, x, y, z;
}
