/*
 * Holds only static final fields: int constants used as positions, and int arrays of ids whose
 * elements those positions select. There are no methods and no instance state. A caller takes one
 * array and reads an element with an index constant, so the index must stay below that array's
 * length or the read throws ArrayIndexOutOfBoundsException. The index fields are compile-time
 * constants, which javac copies into each calling class, so a changed value takes effect there
 * only after those callers are recompiled. The array fields are not constants: they are created
 * when the class is initialized and are read at run time.
 */
package app.resources2;

/**
 * Attribute id arrays and the index constants that point into them.
 */
public abstract class ResourceIds {

    /**
     * The index constants are plain ints, and nothing ties a constant to a particular array. For
     * example, a value of 6 used on the nine-element IDS_a on the next line reads its seventh
     * element, 2130969450, while any value from 9 upward would throw on that array.
     */
    public static final int ID_A = 6;
    /**
     * Nine ids in ascending order, so the valid positions are 0 through 8. The value 2130969105
     * sits at position 3 here but at position 2 in IDS_r and position 1 in IDS_L1, so a position
     * worked out for one array cannot be reused on another.
     */
    public static final int[] IDS_a = new int[]{16842964, 16843919, 16844096, 2130969105, 2130969138, 2130969450, 2130969451, 2130969452, 2130969963};
    /**
     * The letter-and-0 constants climb from 32 here to 41 in ID_I0, while ID_K0, ID_T0 and ID_W0
     * drop back to 0. These suffixes therefore do not form one unbroken sequence, and each value
     * has to be checked against the array it is used with.
     */
    public static final int ID_A0 = 32;
    public static final int ID_A1 = 26;
    public static final int ID_A2 = 12;
    public static final int ID_A3 = 7;
    public static final int ID_A4 = 2;
    public static final int ID_A5 = 8;
    public static final int ID_A6 = 22;
    /**
     * The constants ending in 7 run from 0 here up to 74 in ID_y7. 74 is exactly the last valid
     * position of the 75-element IDS_d6, the longest array in this class, so an index of 75 or
     * more fits none of these arrays.
     */
    public static final int ID_A7 = 0;
    public static final int ID_B = 7;
    public static final int ID_B0 = 33;
    public static final int ID_B1 = 27;
    public static final int ID_B2 = 13;
    public static final int ID_B3 = 11;
    public static final int ID_B4 = 3;
    public static final int ID_B5 = 9;
    public static final int ID_B6 = 23;
    public static final int ID_B7 = 1;
    public static final int ID_C = 8;
    public static final int ID_C0 = 34;
    public static final int ID_C1 = 28;
    public static final int ID_C2 = 14;
    public static final int ID_C3 = 12;
    public static final int ID_C4 = 4;
    public static final int ID_C6 = 24;
    public static final int ID_C7 = 2;
    public static final int ID_D = 9;
    public static final int ID_D0 = 35;
    public static final int ID_D1 = 29;
    public static final int ID_D2 = 15;
    public static final int ID_D4 = 5;
    public static final int ID_D6 = 25;
    public static final int ID_E = 10;
    public static final int ID_E0 = 36;
    public static final int ID_E1 = 30;
    public static final int ID_E2 = 16;
    /**
     * ID_E3 shares the value 0 with ID_A7, ID_I1, ID_K0 and many others. Position 0 is valid on
     * every array in this class, since each one holds at least one element.
     */
    public static final int ID_E3 = 0;
    public static final int ID_E4 = 6;
    public static final int ID_E5 = 2;
    public static final int ID_E6 = 26;
    public static final int ID_F = 11;
    public static final int ID_F0 = 37;
    public static final int ID_F1 = 31;
    public static final int ID_F2 = 17;
    public static final int ID_F3 = 1;
    public static final int ID_F4 = 7;
    public static final int ID_F5 = 3;
    public static final int ID_F6 = 27;
    public static final int ID_G = 12;
    public static final int ID_G0 = 39;
    public static final int ID_G1 = 32;
    public static final int ID_G2 = 18;
    public static final int ID_G3 = 2;
    public static final int ID_G4 = 8;
    public static final int ID_G5 = 4;
    public static final int ID_G6 = 28;
    public static final int ID_H = 13;
    public static final int ID_H0 = 40;
    public static final int ID_H2 = 19;
    public static final int ID_H3 = 3;
    public static final int ID_H4 = 9;
    public static final int ID_H5 = 5;
    public static final int ID_H6 = 29;
    public static final int ID_I = 14;
    public static final int ID_I0 = 41;
    public static final int ID_I1 = 0;
    public static final int ID_I2 = 21;
    public static final int ID_I3 = 4;
    public static final int ID_I4 = 10;
    public static final int ID_I5 = 6;
    public static final int ID_I6 = 30;
    public static final int ID_J = 15;
    public static final int ID_J1 = 1;
    public static final int ID_J2 = 22;
    public static final int ID_J3 = 6;
    public static final int ID_J4 = 11;
    public static final int ID_J6 = 31;
    public static final int ID_K = 16;
    public static final int ID_K0 = 0;
    public static final int ID_K2 = 23;
    public static final int ID_K3 = 7;
    public static final int ID_K4 = 12;
    public static final int ID_K6 = 32;
    /**
     * Four ids with positions 0 to 3. Position 2 reads 2130969959, and position 4 is already out
     * of range.
     */
    public static final int[] IDS_k = new int[]{2130969954, 2130969955, 2130969959, 2130969960};
    public static final int ID_L = 17;
    public static final int ID_L0 = 1;
    public static final int ID_L3 = 8;
    public static final int ID_L4 = 13;
    public static final int ID_L6 = 33;
    /**
     * Three consecutive ids, 2130969446 to 2130969448, so only positions 0, 1 and 2 are valid.
     */
    public static final int[] IDS_l = new int[]{2130969446, 2130969447, 2130969448};
    public static final int ID_M = 18;
    public static final int ID_M0 = 2;
    public static final int ID_M2 = 0;
    public static final int ID_M3 = 9;
    public static final int ID_M4 = 14;
    public static final int ID_M5 = 0;
    public static final int ID_M6 = 34;
    public static final int ID_N = 19;
    public static final int ID_N0 = 3;
    public static final int ID_N1 = 0;
    public static final int ID_N2 = 1;
    public static final int ID_N3 = 10;
    public static final int ID_N4 = 15;
    public static final int ID_N5 = 1;
    public static final int ID_N6 = 35;
    public static final int ID_O = 20;
    public static final int ID_O0 = 4;
    public static final int ID_O1 = 1;
    public static final int ID_O2 = 2;
    public static final int ID_O4 = 16;
    public static final int ID_O5 = 2;
    public static final int ID_O6 = 36;
    public static final int ID_P = 21;
    public static final int ID_P0 = 5;
    public static final int ID_P2 = 3;
    public static final int ID_P4 = 17;
    public static final int ID_P5 = 3;
    public static final int ID_P6 = 37;
    public static final int ID_Q = 22;
    public static final int ID_Q0 = 6;
    public static final int ID_Q2 = 4;
    public static final int ID_Q3 = 0;
    public static final int ID_Q4 = 18;
    public static final int ID_Q5 = 4;
    public static final int ID_Q6 = 38;
    public static final int ID_R = 24;
    public static final int ID_R1 = 0;
    public static final int ID_R2 = 5;
    public static final int ID_R3 = 1;
    public static final int ID_R4 = 19;
    public static final int ID_R5 = 5;
    public static final int ID_R6 = 39;
    public static final int ID_S3 = 2;
    public static final int ID_S4 = 20;
    public static final int ID_S5 = 6;
    public static final int ID_S6 = 40;
    /**
     * ID_T, ID_V and ID_b are all 0, and ID_W, ID_c and ID_n are all 1. The same position read
     * from different arrays returns unrelated values: position 1 gives 16843919 from IDS_a but
     * 2130969955 from IDS_k.
     */
    public static final int ID_T = 0;
    public static final int ID_T0 = 0;
    public static final int ID_T2 = 0;
    public static final int ID_T3 = 3;
    public static final int ID_T4 = 21;
    public static final int ID_T5 = 7;
    public static final int ID_T6 = 41;
    public static final int ID_U0 = 1;
    public static final int ID_U1 = 9;
    public static final int ID_U2 = 2;
    public static final int ID_U4 = 22;
    public static final int ID_U5 = 8;
    public static final int ID_U6 = 42;
    public static final int ID_V = 0;
    public static final int ID_V1 = 10;
    public static final int ID_V2 = 4;
    public static final int ID_V3 = 0;
    public static final int ID_V4 = 23;
    public static final int ID_V5 = 9;
    public static final int ID_V6 = 43;
    public static final int ID_W = 1;
    public static final int ID_W0 = 0;
    public static final int ID_W2 = 7;
    public static final int ID_W3 = 1;
    public static final int ID_W4 = 24;
    public static final int ID_W6 = 44;
    public static final int ID_X = 3;
    public static final int ID_X0 = 1;
    public static final int ID_X1 = 0;
    public static final int ID_X4 = 25;
    public static final int ID_X5 = 0;
    public static final int ID_X6 = 45;
    public static final int ID_Y = 4;
    public static final int ID_Y0 = 2;
    public static final int ID_Y1 = 1;
    public static final int ID_Y2 = 1;
    public static final int ID_Y3 = 0;
    public static final int ID_Y4 = 26;
    public static final int ID_Y6 = 46;
    public static final int ID_Z = 5;
    public static final int ID_Z1 = 2;
    public static final int ID_Z2 = 2;
    public static final int ID_Z3 = 1;
    public static final int ID_Z4 = 27;
    public static final int ID_Z6 = 47;
    public static final int ID_a0 = 6;
    public static final int ID_a1 = 0;
    public static final int ID_a3 = 3;
    public static final int ID_a5 = 28;
    public static final int ID_a7 = 48;
    public static final int ID_b = 0;
    public static final int ID_b0 = 7;
    public static final int ID_b1 = 1;
    public static final int ID_b3 = 4;
    public static final int ID_b4 = 0;
    public static final int ID_b5 = 29;
    public static final int ID_b7 = 49;
    public static final int ID_c = 1;
    public static final int ID_c0 = 8;
    public static final int ID_c1 = 2;
    public static final int ID_c3 = 5;
    public static final int ID_c4 = 1;
    public static final int ID_c5 = 32;
    public static final int ID_c6 = 0;
    public static final int ID_c7 = 50;
    public static final int ID_d = 2;
    public static final int ID_d0 = 9;
    public static final int ID_d1 = 3;
    public static final int ID_d3 = 7;
    public static final int ID_d5 = 33;
    public static final int ID_d7 = 51;
    public static final int ID_e = 3;
    public static final int ID_e0 = 10;
    public static final int ID_e1 = 4;
    public static final int ID_e3 = 8;
    public static final int ID_e5 = 34;
    public static final int ID_e6 = 0;
    public static final int ID_e7 = 52;
    public static final int ID_f = 4;
    public static final int ID_f0 = 11;
    public static final int ID_f1 = 5;
    public static final int ID_f3 = 9;
    public static final int ID_f4 = 0;
    public static final int ID_f5 = 35;
    public static final int ID_f6 = 1;
    public static final int ID_f7 = 53;
    public static final int ID_g = 5;
    public static final int ID_g0 = 12;
    public static final int ID_g1 = 6;
    public static final int ID_g2 = 0;
    public static final int ID_g3 = 10;
    public static final int ID_g4 = 1;
    public static final int ID_g5 = 36;
    public static final int ID_g6 = 2;
    public static final int ID_g7 = 54;
    public static final int ID_h = 6;
    public static final int ID_h0 = 13;
    public static final int ID_h1 = 7;
    public static final int ID_h2 = 1;
    public static final int ID_h4 = 2;
    public static final int ID_h5 = 37;
    public static final int ID_h6 = 3;
    public static final int ID_h7 = 55;
    public static final int ID_i = 7;
    public static final int ID_i0 = 14;
    public static final int ID_i1 = 8;
    public static final int ID_i2 = 2;
    public static final int ID_i3 = 0;
    public static final int ID_i4 = 3;
    public static final int ID_i6 = 4;
    public static final int ID_i7 = 56;
    public static final int ID_j = 8;
    public static final int ID_j0 = 15;
    public static final int ID_j1 = 9;
    public static final int ID_j2 = 3;
    public static final int ID_j3 = 1;
    public static final int ID_j4 = 4;
    public static final int ID_j5 = 0;
    public static final int ID_j6 = 5;
    public static final int ID_j7 = 57;
    public static final int ID_k0 = 16;
    public static final int ID_k1 = 10;
    public static final int ID_k2 = 4;
    public static final int ID_k3 = 2;
    public static final int ID_k6 = 6;
    public static final int ID_k7 = 58;
    public static final int ID_l0 = 17;
    public static final int ID_l1 = 11;
    public static final int ID_l2 = 5;
    public static final int ID_l3 = 3;
    public static final int ID_l4 = 0;
    public static final int ID_l6 = 7;
    public static final int ID_l7 = 59;
    public static final int ID_m = 0;
    public static final int ID_m0 = 18;
    public static final int ID_m1 = 12;
    public static final int ID_m2 = 6;
    public static final int ID_m3 = 4;
    public static final int ID_m4 = 1;
    public static final int ID_m5 = 0;
    public static final int ID_m6 = 8;
    public static final int ID_m7 = 60;
    public static final int ID_n = 1;
    public static final int ID_n0 = 19;
    public static final int ID_n1 = 13;
    public static final int ID_n3 = 5;
    public static final int ID_n4 = 2;
    public static final int ID_n6 = 9;
    public static final int ID_n7 = 61;
    public static final int ID_o = 2;
    public static final int ID_o0 = 20;
    public static final int ID_o1 = 14;
    public static final int ID_o2 = 0;
    public static final int ID_o3 = 6;
    public static final int ID_o5 = 0;
    public static final int ID_o6 = 10;
    public static final int ID_o7 = 62;
    public static final int ID_p0 = 21;
    public static final int ID_p1 = 15;
    public static final int ID_p2 = 1;
    public static final int ID_p3 = 7;
    public static final int ID_p6 = 11;
    public static final int ID_p7 = 65;
    public static final int ID_q0 = 22;
    public static final int ID_q1 = 16;
    public static final int ID_q2 = 2;
    public static final int ID_q3 = 8;
    public static final int ID_q4 = 0;
    public static final int ID_q6 = 12;
    public static final int ID_q7 = 66;
    public static final int ID_r0 = 23;
    public static final int ID_r1 = 17;
    public static final int ID_r2 = 3;
    public static final int ID_r3 = 9;
    public static final int ID_r4 = 1;
    public static final int ID_r6 = 13;
    public static final int ID_r7 = 67;
    public static final int ID_s0 = 24;
    public static final int ID_s1 = 18;
    public static final int ID_s2 = 4;
    public static final int ID_s4 = 2;
    public static final int ID_s5 = 0;
    public static final int ID_s6 = 14;
    public static final int ID_s7 = 68;
    public static final int ID_t0 = 25;
    public static final int ID_t1 = 19;
    public static final int ID_t2 = 5;
    public static final int ID_t3 = 0;
    public static final int ID_t4 = 3;
    public static final int ID_t5 = 1;
    public static final int ID_t6 = 15;
    public static final int ID_t7 = 69;
    public static final int ID_u = 0;
    public static final int ID_u0 = 26;
    public static final int ID_u1 = 20;
    public static final int ID_u2 = 6;
    public static final int ID_u3 = 1;
    public static final int ID_u4 = 4;
    public static final int ID_u5 = 2;
    public static final int ID_u6 = 16;
    public static final int ID_u7 = 70;
    public static final int ID_v = 1;
    public static final int ID_v0 = 27;
    public static final int ID_v1 = 21;
    public static final int ID_v2 = 7;
    public static final int ID_v3 = 2;
    public static final int ID_v5 = 3;
    public static final int ID_v6 = 17;
    public static final int ID_v7 = 71;
    public static final int ID_w = 2;
    public static final int ID_w0 = 28;
    public static final int ID_w1 = 22;
    public static final int ID_w2 = 8;
    public static final int ID_w3 = 3;
    public static final int ID_w5 = 4;
    public static final int ID_w6 = 18;
    public static final int ID_w7 = 72;
    public static final int ID_x = 3;
    public static final int ID_x0 = 29;
    public static final int ID_x1 = 23;
    public static final int ID_x2 = 9;
    public static final int ID_x3 = 4;
    public static final int ID_x5 = 5;
    public static final int ID_x6 = 19;
    public static final int ID_x7 = 73;
    public static final int ID_y = 4;
    public static final int ID_y0 = 30;
    public static final int ID_y1 = 24;
    public static final int ID_y2 = 10;
    public static final int ID_y3 = 5;
    public static final int ID_y5 = 6;
    public static final int ID_y6 = 20;
    public static final int ID_y7 = 74;
    public static final int ID_z = 5;
    public static final int ID_z0 = 31;
    public static final int ID_z1 = 25;
    public static final int ID_z2 = 11;
    public static final int ID_z3 = 6;
    public static final int ID_z4 = 1;
    public static final int ID_z5 = 7;
    public static final int ID_z6 = 21;
    /**
     * Twenty-eight ids in ascending order, with positions 0 through 27. The run 2130968675 to
     * 2130968680 fills positions 2 to 7, so position 5 reads 2130968678.
     */
    public static final int[] IDS_p = new int[]{2130968651, 2130968665, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130969285, 2130969286, 2130969374, 2130969541, 2130969545, 2130969646, 2130969648, 2130970220, 2130970221};
    /**
     * Sixteen ids with positions 0 to 15. The single smallest value, 16843065, is at position 0,
     * followed by the larger ids in ascending order.
     */
    public static final int[] IDS_q = new int[]{16843065, 2130969268, 2130969311, 2130969314, 2130969319, 2130969573, 2130969820, 2130969822, 2130970177, 2130970180, 2130970197, 2130970230, 2130970236, 2130970238, 2130970239, 2130970240};
    /**
     * Seventeen ids with positions 0 to 16. Seven consecutive values from 2130969174 to 2130969180
     * fill positions 3 through 9.
     */
    public static final int[] IDS_r = new int[]{2130968624, 2130968673, 2130969105, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969272, 2130969568, 2130969638, 2130969663, 2130969665, 2130969666, 2130969740};
    /**
     * Five ids. The last two, 2130969775 and 2130969786, recur as an adjacent pair in many arrays
     * below, at different positions in each; here they are at 3 and 4.
     */
    public static final int[] IDS_s = new int[]{16843072, 2130968962, 2130969335, 2130969775, 2130969786};
    /**
     * Twenty-five ids with positions 0 to 24. The first five values match the first five of
     * IDS_D5, so positions 0 to 4 read the same ids from both arrays. From position 5 they differ:
     * IDS_t gives 2130968702, while IDS_D5 gives 2130969009.
     */
    public static final int[] IDS_t = new int[]{16843039, 16843040, 16843840, 2130968673, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968708, 2130968709, 2130968710, 2130968711, 2130969256, 2130969479, 2130969480, 2130969481, 2130969663, 2130969665, 2130969666, 2130969670, 2130969775, 2130969786, 2130969819};
    /**
     * Eleven consecutive ids from 2130968762 to 2130968772, so position n reads 2130968762 plus n,
     * for n from 0 to 10.
     */
    public static final int[] IDS_S = new int[]{2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772};
    /**
     * Forty-two ids with positions 0 to 41, all in ascending order. The seven smallest values come
     * first, followed by the larger ids.
     */
    public static final int[] IDS_U = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968828, 2130968829, 2130968833, 2130968834, 2130968837, 2130968838, 2130968839, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968852, 2130968853, 2130968854, 2130968856, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130969124, 2130969269, 2130969289, 2130969295, 2130969744, 2130969775, 2130969786, 2130969825, 2130970095, 2130970110};
    /**
     * Seven ids. 2130969772 and 2130969850, at positions 4 and 6 here, also appear in IDS_S2 at
     * positions 4 and 7.
     */
    public static final int[] IDS_J0 = new int[]{2130968827, 2130968848, 2130968849, 2130968850, 2130969772, 2130969848, 2130969850};
    /**
     * Five ids. The last value, 2130969318, is also the last element of IDS_c2, at position 4 in
     * both arrays.
     */
    public static final int[] IDS_R0 = new int[]{2130969310, 2130969313, 2130969315, 2130969317, 2130969318};
    public static final int[] IDS_S0 = new int[]{2130968868, 2130968871};
    /**
     * Three ids. The middle one, 2130969513, is the only element of IDS_i5, where it is read at
     * position 0 instead of position 1.
     */
    public static final int[] IDS_V0 = new int[]{2130968869, 2130969513, 2130969773};
    /**
     * Thirty-three ids with positions 0 to 32. Eleven consecutive values from 2130969149 to
     * 2130969159 sit at positions 7 through 17.
     */
    public static final int[] IDS_Z0 = new int[]{2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130969004, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969173, 2130969250, 2130969544, 2130969751, 2130969753, 2130969964, 2130969976, 2130969978, 2130970146, 2130970148, 2130970149, 2130970156, 2130970157, 2130970160, 2130970163};
    /**
     * Two consecutive ids, so only positions 0 and 1 are valid.
     */
    public static final int[] IDS_H1 = new int[]{2130969384, 2130969385};
    public static final int[] IDS_K1 = new int[]{2130968673, 2130969663, 2130969670};
    public static final int[] IDS_L1 = new int[]{2130968884, 2130969105, 2130969161, 2130969162, 2130969269, 2130969825, 2130969839};
    /**
     * Two ids. IDS_Q1, two lines down, holds only the first of them, 2130968699, so position 1 is
     * valid here but throws there.
     */
    public static final int[] IDS_M1 = new int[]{2130968699, 2130968700};
    /**
     * Seventeen ids with positions 0 to 16. The value 16842766 at position 0 also opens IDS_L2,
     * IDS_S2, IDS_J5 and IDS_d6.
     */
    public static final int[] IDS_P1 = new int[]{16842766, 2130968673, 2130968674, 2130968715, 2130969105, 2130969124, 2130969181, 2130969182, 2130969269, 2130969287, 2130969543, 2130969715, 2130969744, 2130969775, 2130969786, 2130969825, 2130970213};
    public static final int[] IDS_Q1 = new int[]{2130968699};
    public static final int[] IDS_S1 = new int[]{2130968673, 2130969477, 2130969479, 2130969480, 2130969481};
    /**
     * Eleven ids. Positions 1 through 8 hold the consecutive values 2130969192 to 2130969199.
     */
    public static final int[] IDS_T1 = new int[]{16842927, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969282, 2130969455};
    public static final int[] IDS_W1 = new int[]{16843017, 16843264, 2130969252};
    /**
     * Nine ids. 2130969479 to 2130969481 sit at positions 1 to 3 here but at 2 to 4 in IDS_S1, one
     * place further along, because IDS_S1 starts with 2130968673.
     */
    public static final int[] IDS_a2 = new int[]{2130969477, 2130969479, 2130969480, 2130969481, 2130969663, 2130969665, 2130969666, 2130969668, 2130969670};
    public static final int[] IDS_b2 = new int[]{2130969309, 2130969316, 2130970193, 2130970195, 2130970196};
    public static final int[] IDS_c2 = new int[]{2130968971, 2130968972, 2130968987, 2130969314, 2130969318};
    public static final int[] IDS_d2 = new int[]{2130968666, 2130968667, 2130968668, 2130968669, 2130968673};
    /**
     * Six consecutive ids: position n reads 2130969482 plus n, for n from 0 to 5.
     */
    public static final int[] IDS_e2 = new int[]{2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487};
    public static final int[] IDS_f2 = new int[]{16843296, 16843916, 2130969095, 2130969843, 2130969844, 2130969845, 2130969846};
    /**
     * Twenty-four ids with positions 0 to 23. The value 2130969015 at position 9 is the one that
     * IDS_r5 skips in its otherwise consecutive run.
     */
    public static final int[] IDS_n2 = new int[]{16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968673, 2130968674, 2130969015, 2130969105, 2130969288, 2130969290, 2130969292, 2130969293, 2130969296, 2130969297, 2130969656, 2130969744, 2130969775, 2130969786, 2130969967, 2130969968, 2130970162};
    public static final int[] IDS_L2 = new int[]{16842766, 16843027, 2130968749, 2130969322, 2130969775, 2130969786};
    public static final int[] IDS_S2 = new int[]{16842766, 16843027, 2130968826, 2130969322, 2130969772, 2130969775, 2130969786, 2130969850};
    public static final int[] IDS_X2 = new int[]{16843277, 2130968673, 2130969043, 2130969044, 2130969045, 2130969046, 2130969645, 2130969726, 2130970253, 2130970254, 2130970255};
    /**
     * Ten ids. The first four, 16843191 to 16843194, appear at positions 2 to 5 in IDS_n2, so the
     * same ids are two places apart between the arrays.
     */
    public static final int[] IDS_h3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969332, 2130969346, 2130969347, 2130969354, 2130969355, 2130969360};
    public static final int[] IDS_s3 = new int[]{16843237, 2130968757, 2130968828, 2130968830, 2130968831, 2130968832, 2130968833, 2130969744, 2130969775, 2130969786, 2130969956, 2130969967, 2130969968};
    /**
     * Eleven ids with positions 0 to 10. Both values of IDS_U3 are found here, at positions 5 and
     * 10.
     */
    public static final int[] IDS_D3 = new int[]{16843015, 2130968741, 2130968743, 2130968745, 2130968746, 2130968752, 2130968818, 2130968835, 2130969127, 2130969134, 2130970215};
    public static final int[] IDS_O3 = new int[]{2130969957, 2130969958};
    public static final int[] IDS_P3 = new int[]{2130969069, 2130969071, 2130969072, 2130969074, 2130969376};
    /**
     * Two ids that also appear in IDS_D3, at positions 5 and 10 there. The second of them is the
     * only element of IDS_Y5.
     */
    public static final int[] IDS_U3 = new int[]{2130968752, 2130970215};
    /**
     * Holds just 2130969775 and 2130969786, the pair that recurs across the other arrays, for
     * example at positions 5 and 6 of IDS_S2 and positions 4 and 5 of IDS_L2.
     */
    public static final int[] IDS_X3 = new int[]{2130969775, 2130969786};
    public static final int[] IDS_a4 = new int[]{2130969042, 2130969966};
    /**
     * Seven ids. Positions 0 to 3 hold 2130970120 to 2130970123, and positions 4 to 6 hold
     * 2130970182 to 2130970184.
     */
    public static final int[] IDS_d4 = new int[]{2130970120, 2130970121, 2130970122, 2130970123, 2130970182, 2130970183, 2130970184};
    public static final int[] IDS_e4 = new int[]{16843958, 16844144, 16844159, 2130969248, 2130969454};
    /**
     * Three ids. 16844159 and 2130969454 are at positions 1 and 2 here but at positions 2 and 4 in
     * IDS_e4.
     */
    public static final int[] IDS_k4 = new int[]{16842804, 16844159, 2130969454};
    public static final int[] IDS_o4 = new int[]{2130968673, 2130968870, 2130969365};
    public static final int[] IDS_p4 = new int[]{2130969474, 2130969476, 2130969638, 2130969977, 2130970147};
    public static final int[] IDS_v4 = new int[]{16843093, 16843097, 16843173, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969146, 2130969160, 2130969478, 2130969775};
    public static final int[] IDS_w4 = new int[]{2130968616, 2130968673, 2130969105, 2130969283, 2130969284, 2130969291, 2130969330, 2130969331, 2130969333, 2130969336, 2130969338, 2130969339, 2130969343, 2130969344, 2130969345, 2130969357, 2130969358, 2130969359, 2130969360, 2130969369, 2130969370, 2130969373, 2130969548, 2130969567};
    /**
     * Eighteen ids with positions 0 to 17. The shared pair 2130969775 and 2130969786 is at
     * positions 15 and 16.
     */
    public static final int[] IDS_x4 = new int[]{2130968883, 2130968996, 2130969138, 2130969145, 2130969147, 2130969148, 2130969261, 2130969262, 2130969341, 2130969353, 2130969569, 2130969663, 2130969668, 2130969670, 2130969754, 2130969775, 2130969786, 2130969974};
    /**
     * Thirty-eight ids in ascending order, with positions 0 to 37. Eight consecutive values from
     * 2130969345 to 2130969352 fill positions 17 to 24.
     */
    public static final int[] IDS_y4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968718, 2130969071, 2130969072, 2130969093, 2130969105, 2130969121, 2130969261, 2130969331, 2130969334, 2130969337, 2130969338, 2130969339, 2130969340, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969356, 2130969358, 2130969360, 2130969361, 2130969567, 2130969775, 2130969786, 2130969952, 2130969970, 2130969971, 2130969972, 2130969973, 2130970171};
    /**
     * This array and IDS_l5, IDS_n5, IDS_Q1, IDS_W5, IDS_Y5 and IDS_b6 each hold one element and
     * accept only position 0. Any index above 0 throws on them.
     */
    public static final int[] IDS_i5 = new int[]{2130969513};
    public static final int[] IDS_k5 = new int[]{2130969574, 2130970219};
    public static final int[] IDS_l5 = new int[]{2130969323};
    public static final int[] IDS_n5 = new int[]{2130968707};
    public static final int[] IDS_p5 = new int[]{16842804, 16843039, 16843087, 16843088, 2130968673, 2130969048, 2130969050, 2130969105, 2130969251, 2130969270, 2130969450, 2130969451, 2130969638, 2130969967, 2130969968, 2130970092, 2130970145};
    /**
     * Twenty-nine ids with positions 0 to 28. The first seven are the smaller values, starting
     * with the same 16842804 that opens IDS_p5.
     */
    public static final int[] IDS_q5 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639, 2130968640, 2130968654, 2130968662, 2130968673, 2130968873, 2130968961, 2130969049, 2130969257, 2130969261, 2130969270, 2130969298, 2130969377, 2130969722, 2130969723, 2130969760, 2130969761, 2130969762, 2130969975, 2130969985, 2130970214, 2130970228};
    /**
     * Ten ids from 2130969010 to 2130969020, without 2130969015. Positions 0 to 4 read 2130969010
     * plus the position, and positions 5 to 9 read 2130969011 plus the position; for example,
     * position 7 gives 2130969018.
     */
    public static final int[] IDS_r5 = new int[]{2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020};
    /**
     * Eleven ids. Positions 0 to 6 hold the consecutive values 2130968997 to 2130969003, and the
     * last four are larger ids shared with other arrays.
     */
    public static final int[] IDS_C5 = new int[]{2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969775, 2130969786, 2130969967, 2130969968};
    public static final int[] IDS_D5 = new int[]{16843039, 16843040, 16843840, 2130968673, 2130968701, 2130969009, 2130969775, 2130969786};
    /**
     * Forty-one ids with positions 0 to 40. The six smaller values fill positions 0 to 5, and the
     * larger ids follow in ascending order.
     */
    public static final int[] IDS_J5 = new int[]{16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130968819, 2130969259, 2130969260, 2130969368, 2130969371, 2130969575, 2130970117, 2130970118, 2130970119, 2130970124, 2130970125, 2130970126, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134, 2130970138, 2130970139, 2130970140, 2130970141, 2130970177, 2130970178, 2130970179, 2130970181, 2130970185, 2130970186, 2130970187, 2130970188, 2130970189, 2130970190, 2130970191, 2130970192, 2130970194, 2130970196};
    /**
     * Three consecutive ids, 2130969853 to 2130969855, at positions 0 to 2.
     */
    public static final int[] IDS_K5 = new int[]{2130969853, 2130969854, 2130969855};
    public static final int[] IDS_L5 = new int[]{16843039, 2130968614, 2130968643, 2130968670, 2130968673, 2130968674, 2130969105, 2130969539, 2130969775, 2130969786};
    public static final int[] IDS_W5 = new int[]{2130970242};
    public static final int[] IDS_Y5 = new int[]{2130970215};
    public static final int[] IDS_Z5 = new int[]{16842754, 16842994, 16843087};
    /**
     * Twenty-seven ids. Positions 0 to 21 hold the consecutive values 2130969999 to 2130970020.
     * After that, 2130970022, 2130970023, 2130970025, 2130970026 and 2130970027 fill positions 22
     * to 26, so from position 22 the value is no longer 2130969999 plus the position.
     */
    public static final int[] IDS_a6 = new int[]{2130969999, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970022, 2130970023, 2130970025, 2130970026, 2130970027};
    public static final int[] IDS_b6 = new int[]{2130970100};
    /**
     * Seventy-five ids with positions 0 to 74, the longest array in this class. Eleven consecutive
     * values from 2130968723 to 2130968733 fill positions 7 to 17.
     */
    public static final int[] IDS_d6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969029, 2130969030, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969135, 2130969136, 2130969144, 2130969264, 2130969265, 2130969266, 2130969267, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969689, 2130969690, 2130969691, 2130969711, 2130969712, 2130969713, 2130969775, 2130969786, 2130969945, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969982, 2130969983, 2130969984};
    public static final int[] IDS_z7 = new int[]{16842804, 2130969122, 2130969123};
    /**
     * Nine ids. The value 16842804 at position 0 also opens IDS_z7, IDS_k4, IDS_U, IDS_p5 and
     * IDS_q5, so position 0 reads the same id from all six arrays.
     */
    public static final int[] IDS_D7 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968673, 2130969824};

}
