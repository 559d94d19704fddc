package app.res;

// Resource id constants.
public abstract class ResourceIds {
  /**
   * All 346 values are compile-time constants, so javac copies each one into the classes that read
   * it, and a changed value reaches only code compiled again. No two are equal. They rise strictly
   * in this name order: resIdLowerA to resIdLowerZ, then resIdA to resIdZ, then the same two runs
   * with suffix 0, then 1, and so on through 5.
   */
  public static final int resIdA = 2131361953;
  public static final int resIdA0 = 2131362241;
  public static final int resIdA1 = 2131362565;
  /**
   * resIdA2 through resIdK2 are consecutive, 2131362832 to 2131362842. 2131362843 is skipped
   * before resIdL2 at 2131362844.
   */
  public static final int resIdA2 = 2131362832;
  public static final int resIdA3 = 2131362888;
  public static final int resIdA4 = 2131362943;
  public static final int resIdA5 = 2131363106;
  public static final int resIdB = 2131361954;
  public static final int resIdB0 = 2131362246;
  public static final int resIdB1 = 2131362566;
  public static final int resIdB2 = 2131362833;
  public static final int resIdB3 = 2131362890;
  public static final int resIdB4 = 2131362944;
  public static final int resIdB5 = 2131363107;
  public static final int resIdC = 2131361955;
  public static final int resIdC0 = 2131362250;
  public static final int resIdC1 = 2131362567;
  public static final int resIdC2 = 2131362834;
  public static final int resIdC3 = 2131362891;
  public static final int resIdC4 = 2131362945;
  public static final int resIdC5 = 2131363109;
  public static final int resIdD = 2131361956;
  public static final int resIdD0 = 2131362265;
  public static final int resIdD1 = 2131362568;
  public static final int resIdD2 = 2131362835;
  public static final int resIdD3 = 2131362892;
  public static final int resIdD4 = 2131362946;
  public static final int resIdD5 = 2131363110;
  public static final int resIdE = 2131361957;
  public static final int resIdE0 = 2131362266;
  public static final int resIdE1 = 2131362569;
  public static final int resIdE2 = 2131362836;
  public static final int resIdE3 = 2131362893;
  public static final int resIdE4 = 2131362947;
  public static final int resIdE5 = 2131363111;
  public static final int resIdF = 2131361958;
  public static final int resIdF0 = 2131362268;
  public static final int resIdF1 = 2131362570;
  public static final int resIdF2 = 2131362837;
  public static final int resIdF3 = 2131362894;
  public static final int resIdF4 = 2131362948;
  /**
   * resIdE5 to this is a step of 8, and resIdG5 and resIdH5 follow 20 and 12 higher.
   */
  public static final int resIdF5 = 2131363119;
  public static final int resIdG = 2131361959;
  public static final int resIdG0 = 2131362269;
  public static final int resIdG1 = 2131362571;
  public static final int resIdG2 = 2131362838;
  public static final int resIdG3 = 2131362895;
  public static final int resIdG4 = 2131362949;
  public static final int resIdG5 = 2131363139;
  public static final int resIdH = 2131361960;
  public static final int resIdH0 = 2131362270;
  public static final int resIdH1 = 2131362572;
  public static final int resIdH2 = 2131362839;
  public static final int resIdH3 = 2131362896;
  public static final int resIdH4 = 2131362950;
  /**
   * Highest value, 2131363151, and the last uppercase name with suffix 5. resIdI through resIdZ
   * stop at suffix 4, while every lowercase letter reaches 5. The whole table spans 2131363151 -
   * 2131361808 = 1343.
   */
  public static final int resIdH5 = 2131363151;
  public static final int resIdI = 2131361962;
  public static final int resIdI0 = 2131362278;
  public static final int resIdI1 = 2131362576;
  public static final int resIdI2 = 2131362840;
  public static final int resIdI3 = 2131362897;
  public static final int resIdI4 = 2131362952;
  public static final int resIdJ = 2131361963;
  public static final int resIdJ0 = 2131362280;
  public static final int resIdJ1 = 2131362577;
  public static final int resIdJ2 = 2131362841;
  public static final int resIdJ3 = 2131362898;
  public static final int resIdJ4 = 2131362953;
  public static final int resIdK = 2131361970;
  public static final int resIdK0 = 2131362290;
  public static final int resIdK1 = 2131362578;
  public static final int resIdK2 = 2131362842;
  public static final int resIdK3 = 2131362899;
  public static final int resIdK4 = 2131362954;
  public static final int resIdL = 2131361975;
  public static final int resIdL0 = 2131362291;
  public static final int resIdL1 = 2131362621;
  public static final int resIdL2 = 2131362844;
  public static final int resIdL3 = 2131362900;
  public static final int resIdL4 = 2131362955;
  public static final int resIdM = 2131362002;
  public static final int resIdM0 = 2131362294;
  public static final int resIdM1 = 2131362622;
  public static final int resIdM2 = 2131362845;
  public static final int resIdM3 = 2131362901;
  public static final int resIdM4 = 2131362956;
  public static final int resIdN = 2131362009;
  public static final int resIdN0 = 2131362308;
  public static final int resIdN1 = 2131362624;
  public static final int resIdN2 = 2131362846;
  public static final int resIdN3 = 2131362902;
  public static final int resIdN4 = 2131362957;
  public static final int resIdO = 2131362010;
  public static final int resIdO0 = 2131362309;
  public static final int resIdO1 = 2131362639;
  public static final int resIdO2 = 2131362847;
  public static final int resIdO3 = 2131362903;
  public static final int resIdO4 = 2131362958;
  public static final int resIdP = 2131362011;
  public static final int resIdP0 = 2131362310;
  public static final int resIdP1 = 2131362646;
  public static final int resIdP2 = 2131362848;
  public static final int resIdP3 = 2131362904;
  public static final int resIdP4 = 2131362959;
  public static final int resIdQ = 2131362014;
  public static final int resIdQ0 = 2131362311;
  public static final int resIdQ1 = 2131362650;
  public static final int resIdQ2 = 2131362849;
  public static final int resIdQ3 = 2131362905;
  public static final int resIdQ4 = 2131362964;
  public static final int resIdR = 2131362019;
  public static final int resIdR0 = 2131362312;
  public static final int resIdR1 = 2131362658;
  public static final int resIdR2 = 2131362850;
  public static final int resIdR3 = 2131362906;
  public static final int resIdR4 = 2131362965;
  public static final int resIdS = 2131362023;
  public static final int resIdS0 = 2131362314;
  public static final int resIdS1 = 2131362659;
  public static final int resIdS2 = 2131362851;
  public static final int resIdS3 = 2131362907;
  public static final int resIdS4 = 2131362971;
  public static final int resIdT = 2131362024;
  public static final int resIdT0 = 2131362315;
  public static final int resIdT1 = 2131362660;
  public static final int resIdT2 = 2131362852;
  public static final int resIdT3 = 2131362908;
  public static final int resIdT4 = 2131362972;
  public static final int resIdU = 2131362025;
  public static final int resIdU0 = 2131362316;
  public static final int resIdU1 = 2131362661;
  public static final int resIdU2 = 2131362853;
  public static final int resIdU3 = 2131362909;
  public static final int resIdU4 = 2131362973;
  public static final int resIdV = 2131362026;
  public static final int resIdV0 = 2131362317;
  public static final int resIdV1 = 2131362663;
  public static final int resIdV2 = 2131362854;
  public static final int resIdV3 = 2131362910;
  public static final int resIdV4 = 2131362974;
  public static final int resIdW = 2131362027;
  public static final int resIdW0 = 2131362318;
  public static final int resIdW1 = 2131362664;
  public static final int resIdW2 = 2131362855;
  public static final int resIdW3 = 2131362911;
  public static final int resIdW4 = 2131362975;
  public static final int resIdX = 2131362028;
  public static final int resIdX0 = 2131362319;
  public static final int resIdX1 = 2131362665;
  public static final int resIdX2 = 2131362856;
  public static final int resIdX3 = 2131362912;
  public static final int resIdX4 = 2131362976;
  public static final int resIdY = 2131362031;
  public static final int resIdY0 = 2131362320;
  public static final int resIdY1 = 2131362666;
  public static final int resIdY2 = 2131362857;
  public static final int resIdY3 = 2131362913;
  public static final int resIdY4 = 2131362990;
  public static final int resIdZ = 2131362032;
  public static final int resIdZ0 = 2131362321;
  public static final int resIdZ1 = 2131362667;
  public static final int resIdZ2 = 2131362859;
  public static final int resIdZ3 = 2131362914;
  public static final int resIdZ4 = 2131363029;
  /**
   * Lowest value, 2131361808. Each lowercase run ends just below the uppercase run with the same
   * suffix: resIdLowerZ is 2131361952 and resIdA is 2131361953.
   */
  public static final int resIdLowerA = 2131361808;
  /**
   * Suffix runs often join with no gap. This is 2131362033, one above resIdZ at 2131362032.
   * resIdLowerA1 and resIdLowerA2 are likewise one above resIdZ0 and resIdZ1.
   */
  public static final int resIdLowerA0 = 2131362033;
  public static final int resIdLowerA1 = 2131362322;
  public static final int resIdLowerA2 = 2131362668;
  public static final int resIdLowerA3 = 2131362860;
  /**
   * Not every join is tight. resIdZ3 is 2131362914 and this is 2131362916, a step of 2.
   */
  public static final int resIdLowerA4 = 2131362916;
  /**
   * This is 2131363036, 7 above resIdZ4 at 2131363029, which itself sits 39 above resIdY4.
   */
  public static final int resIdLowerA5 = 2131363036;
  public static final int resIdLowerB = 2131361846;
  public static final int resIdLowerB0 = 2131362034;
  public static final int resIdLowerB1 = 2131362323;
  public static final int resIdLowerB2 = 2131362671;
  public static final int resIdLowerB3 = 2131362861;
  public static final int resIdLowerB4 = 2131362917;
  public static final int resIdLowerB5 = 2131363050;
  public static final int resIdLowerC = 2131361855;
  public static final int resIdLowerC0 = 2131362036;
  public static final int resIdLowerC1 = 2131362325;
  public static final int resIdLowerC2 = 2131362677;
  public static final int resIdLowerC3 = 2131362862;
  public static final int resIdLowerC4 = 2131362918;
  public static final int resIdLowerC5 = 2131363055;
  public static final int resIdLowerD = 2131361895;
  public static final int resIdLowerD0 = 2131362037;
  public static final int resIdLowerD1 = 2131362332;
  public static final int resIdLowerD2 = 2131362678;
  public static final int resIdLowerD3 = 2131362863;
  public static final int resIdLowerD4 = 2131362919;
  public static final int resIdLowerD5 = 2131363056;
  public static final int resIdLowerE = 2131361896;
  public static final int resIdLowerE0 = 2131362038;
  public static final int resIdLowerE1 = 2131362344;
  public static final int resIdLowerE2 = 2131362679;
  public static final int resIdLowerE3 = 2131362864;
  public static final int resIdLowerE4 = 2131362920;
  public static final int resIdLowerE5 = 2131363061;
  public static final int resIdLowerF = 2131361897;
  public static final int resIdLowerF0 = 2131362040;
  public static final int resIdLowerF1 = 2131362351;
  public static final int resIdLowerF2 = 2131362680;
  public static final int resIdLowerF3 = 2131362865;
  public static final int resIdLowerF4 = 2131362921;
  public static final int resIdLowerF5 = 2131363066;
  public static final int resIdLowerG = 2131361898;
  public static final int resIdLowerG0 = 2131362041;
  public static final int resIdLowerG1 = 2131362352;
  public static final int resIdLowerG2 = 2131362681;
  public static final int resIdLowerG3 = 2131362866;
  public static final int resIdLowerG4 = 2131362922;
  public static final int resIdLowerG5 = 2131363069;
  public static final int resIdLowerH = 2131361900;
  public static final int resIdLowerH0 = 2131362042;
  public static final int resIdLowerH1 = 2131362355;
  public static final int resIdLowerH2 = 2131362682;
  public static final int resIdLowerH3 = 2131362867;
  public static final int resIdLowerH4 = 2131362923;
  public static final int resIdLowerH5 = 2131363086;
  public static final int resIdLowerI = 2131361912;
  public static final int resIdLowerI0 = 2131362043;
  public static final int resIdLowerI1 = 2131362365;
  public static final int resIdLowerI2 = 2131362683;
  public static final int resIdLowerI3 = 2131362868;
  public static final int resIdLowerI4 = 2131362924;
  public static final int resIdLowerI5 = 2131363087;
  public static final int resIdLowerJ = 2131361913;
  public static final int resIdLowerJ0 = 2131362044;
  public static final int resIdLowerJ1 = 2131362369;
  public static final int resIdLowerJ2 = 2131362689;
  public static final int resIdLowerJ3 = 2131362869;
  public static final int resIdLowerJ4 = 2131362925;
  public static final int resIdLowerJ5 = 2131363088;
  public static final int resIdLowerK = 2131361914;
  public static final int resIdLowerK0 = 2131362045;
  public static final int resIdLowerK1 = 2131362395;
  public static final int resIdLowerK2 = 2131362690;
  public static final int resIdLowerK3 = 2131362870;
  public static final int resIdLowerK4 = 2131362926;
  public static final int resIdLowerK5 = 2131363089;
  public static final int resIdLowerL = 2131361915;
  public static final int resIdLowerL0 = 2131362046;
  public static final int resIdLowerL1 = 2131362400;
  public static final int resIdLowerL2 = 2131362695;
  public static final int resIdLowerL3 = 2131362871;
  public static final int resIdLowerL4 = 2131362927;
  public static final int resIdLowerL5 = 2131363090;
  public static final int resIdLowerM = 2131361916;
  public static final int resIdLowerM0 = 2131362068;
  public static final int resIdLowerM1 = 2131362401;
  public static final int resIdLowerM2 = 2131362708;
  public static final int resIdLowerM3 = 2131362872;
  public static final int resIdLowerM4 = 2131362928;
  public static final int resIdLowerM5 = 2131363091;
  public static final int resIdLowerN = 2131361917;
  public static final int resIdLowerN0 = 2131362074;
  public static final int resIdLowerN1 = 2131362402;
  public static final int resIdLowerN2 = 2131362721;
  public static final int resIdLowerN3 = 2131362873;
  public static final int resIdLowerN4 = 2131362929;
  public static final int resIdLowerN5 = 2131363092;
  public static final int resIdLowerO = 2131361918;
  public static final int resIdLowerO0 = 2131362097;
  public static final int resIdLowerO1 = 2131362403;
  public static final int resIdLowerO2 = 2131362722;
  public static final int resIdLowerO3 = 2131362874;
  public static final int resIdLowerO4 = 2131362930;
  public static final int resIdLowerO5 = 2131363093;
  public static final int resIdLowerP = 2131361919;
  public static final int resIdLowerP0 = 2131362107;
  public static final int resIdLowerP1 = 2131362406;
  /**
   * A step of 87 from resIdLowerO2 at 2131362722, followed by steps of 1 or 2 up to resIdLowerT2.
   */
  public static final int resIdLowerP2 = 2131362809;
  public static final int resIdLowerP3 = 2131362875;
  public static final int resIdLowerP4 = 2131362931;
  public static final int resIdLowerP5 = 2131363094;
  public static final int resIdLowerQ = 2131361927;
  public static final int resIdLowerQ0 = 2131362108;
  public static final int resIdLowerQ1 = 2131362423;
  public static final int resIdLowerQ2 = 2131362810;
  public static final int resIdLowerQ3 = 2131362877;
  public static final int resIdLowerQ4 = 2131362932;
  public static final int resIdLowerQ5 = 2131363095;
  public static final int resIdLowerR = 2131361928;
  public static final int resIdLowerR0 = 2131362129;
  /**
   * Steps between neighbours are uneven, so no value can be derived from a name's position. From
   * resIdLowerQ1 at 2131362423 to this one at 2131362539 is 116, while resIdLowerS1 through
   * resIdLowerZ1 differ by 1 each.
   */
  public static final int resIdLowerR1 = 2131362539;
  public static final int resIdLowerR2 = 2131362812;
  public static final int resIdLowerR3 = 2131362878;
  public static final int resIdLowerR4 = 2131362933;
  public static final int resIdLowerR5 = 2131363096;
  public static final int resIdLowerS = 2131361932;
  public static final int resIdLowerS0 = 2131362137;
  public static final int resIdLowerS1 = 2131362555;
  public static final int resIdLowerS2 = 2131362823;
  public static final int resIdLowerS3 = 2131362879;
  public static final int resIdLowerS4 = 2131362934;
  public static final int resIdLowerS5 = 2131363097;
  public static final int resIdLowerT = 2131361936;
  public static final int resIdLowerT0 = 2131362149;
  public static final int resIdLowerT1 = 2131362556;
  public static final int resIdLowerT2 = 2131362824;
  public static final int resIdLowerT3 = 2131362880;
  public static final int resIdLowerT4 = 2131362935;
  public static final int resIdLowerT5 = 2131363098;
  public static final int resIdLowerU = 2131361937;
  public static final int resIdLowerU0 = 2131362153;
  public static final int resIdLowerU1 = 2131362557;
  public static final int resIdLowerU2 = 2131362825;
  public static final int resIdLowerU3 = 2131362881;
  public static final int resIdLowerU4 = 2131362936;
  public static final int resIdLowerU5 = 2131363099;
  public static final int resIdLowerV = 2131361939;
  public static final int resIdLowerV0 = 2131362154;
  public static final int resIdLowerV1 = 2131362558;
  public static final int resIdLowerV2 = 2131362826;
  public static final int resIdLowerV3 = 2131362882;
  public static final int resIdLowerV4 = 2131362938;
  public static final int resIdLowerV5 = 2131363100;
  public static final int resIdLowerW = 2131361949;
  public static final int resIdLowerW0 = 2131362156;
  public static final int resIdLowerW1 = 2131362559;
  public static final int resIdLowerW2 = 2131362827;
  public static final int resIdLowerW3 = 2131362883;
  public static final int resIdLowerW4 = 2131362939;
  public static final int resIdLowerW5 = 2131363101;
  public static final int resIdLowerX = 2131361950;
  public static final int resIdLowerX0 = 2131362157;
  public static final int resIdLowerX1 = 2131362560;
  public static final int resIdLowerX2 = 2131362829;
  public static final int resIdLowerX3 = 2131362884;
  public static final int resIdLowerX4 = 2131362940;
  public static final int resIdLowerX5 = 2131363102;
  public static final int resIdLowerY = 2131361951;
  public static final int resIdLowerY0 = 2131362212;
  public static final int resIdLowerY1 = 2131362561;
  public static final int resIdLowerY2 = 2131362830;
  public static final int resIdLowerY3 = 2131362886;
  public static final int resIdLowerY4 = 2131362941;
  public static final int resIdLowerY5 = 2131363103;
  public static final int resIdLowerZ = 2131361952;
  public static final int resIdLowerZ0 = 2131362220;
  public static final int resIdLowerZ1 = 2131362562;
  public static final int resIdLowerZ2 = 2131362831;
  public static final int resIdLowerZ3 = 2131362887;
  public static final int resIdLowerZ4 = 2131362942;
  public static final int resIdLowerZ5 = 2131363105;
}
