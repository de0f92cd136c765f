/*
 * Holds a fixed set of composable lambda wrappers as fields of one singleton object, so each is
 * built once and then shared by every reader. Each field pairs an integer key with a lambda body
 * read from a static instance field of a holder class such as MainActivityLambda3 or
 * MainActivityLambda14. The first block builds ComposableLambdaImpl directly, and the later block
 * hands construction to composableLambdaInstance. The Suppress list lets the file reach the
 * library's internal ComposableLambdaImpl and expose that type through public properties.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package it.nordera

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The backticks let the dollar sign stay in the identifier, so other code refers to this holder by
 * exactly this name. As a Kotlin object it has one instance, initialized on first access, and that
 * is when all the ComposableLambdaImpl and composableLambdaInstance calls below run.
 */
object `ComposableSingletons$MainActivityKt` {
    @JvmField
    val lambda_3 = ComposableLambdaImpl(2040935084, MainActivityLambda3.instance, false)

    /**
     * This entry takes its body from the same MainActivityLambda3 class as lambda_3, but from a
     * different field, instance18, and passes a key of its own. One holder class therefore
     * supplies many bodies, and the field name, not the class, picks which one.
     */
    @JvmField
    val lambda_4 = ComposableLambdaImpl(-795744341, MainActivityLambda3.instance18, false)

    /**
     * Every direct ComposableLambdaImpl call in this object passes the same trailing false. Keep
     * that argument consistent when adding another entry of this form.
     */
    @JvmField
    val lambda_5 = ComposableLambdaImpl(-1348450385, MainActivityLambda3.instance25, false)

    @JvmField

    val lambda_6 = ComposableLambdaImpl(1335548095, MainActivityLambda6.instance, false)

    @JvmField

    val lambda_7 = ComposableLambdaImpl(1345318656, MainActivityLambda6.instance12, false)

    /**
     * ComposableSingletonsMainActivityLambda8 is a third holder class. Its instance field here,
     * together with instance6, instance7, instance18 and instance20, feeds lambda_8, lambda_69,
     * lambda_70, lambda_86 and lambda_88.
     */
    @JvmField

    val lambda_8 = ComposableLambdaImpl(-535827129, ComposableSingletonsMainActivityLambda8.instance, false)

    @JvmField

    val lambda_11 = ComposableLambdaImpl(364025779, MainActivityLambda11.instance, false)

    /**
     * lambda_12 takes MainActivityLambda1.instance14, so the property number and the source field
     * number are unrelated. Trace a property to its body by the reference on its own line, not by
     * its name.
     */
    @JvmField

    val lambda_12 = ComposableLambdaImpl(-1396481132, MainActivityLambda1.instance14, false)

    @JvmField

    val lambda_14 = ComposableLambdaImpl(-1360395652, MainActivityLambda14.instance, false)

    @JvmField

    val lambda_15 = ComposableLambdaImpl(-1923850328, MainActivityLambda11.instance20, false)

    @JvmField

    val lambda_16 = ComposableLambdaImpl(-1124275799, MainActivityLambda11.instance29, false)

    @JvmField

    val lambda_17 = ComposableLambdaImpl(-1528804877, MainActivityLambda14.instance11, false)

    @JvmField

    val lambda_18 = ComposableLambdaImpl(-103368457, MainActivityLambda14.instance18, false)

    @JvmField

    val lambda_20 = ComposableLambdaImpl(-1661128622, MainActivityLambda14.instance23, false)

    @JvmField

    val lambda_21 = ComposableLambdaImpl(2106469478, MainActivityLambda21.instance, false)

    @JvmField

    val lambda_22 = ComposableLambdaImpl(845183854, MainActivityLambda21.instance10, false)

    @JvmField

    val lambda_23 = ComposableLambdaImpl(-379661156, MainActivityLambda21.instance20, false)

    /**
     * lambda_24 returns to MainActivityLambda3, now at instance7. That class's fields are spread
     * across this block and the end of the file; for example, instance1 through instance6 go to
     * lambda_212, lambda_216, lambda_217, lambda_218, lambda_220 and lambda_231.
     */
    @JvmField

    val lambda_24 = ComposableLambdaImpl(1848998965, MainActivityLambda3.instance7, false)

    @JvmField

    val lambda_25 = ComposableLambdaImpl(-1207112271, MainActivityLambda3.instance8, false)

    @JvmField

    val lambda_26 = ComposableLambdaImpl(-1614544223, MainActivityLambda21.instance22, false)

    @JvmField

    val lambda_27 = ComposableLambdaImpl(1697429696, MainActivityLambda21.instance23, false)

    @JvmField

    val lambda_28 = ComposableLambdaImpl(-1960676916, MainActivityLambda3.instance9, false)

    @JvmField

    val lambda_29 = ComposableLambdaImpl(-61851661, MainActivityLambda3.instance10, false)

    @JvmField

    val lambda_30 = ComposableLambdaImpl(-913570255, MainActivityLambda3.instance11, false)

    @JvmField

    val lambda_31 = ComposableLambdaImpl(1584351475, MainActivityLambda3.instance12, false)

    @JvmField

    val lambda_32 = ComposableLambdaImpl(-1471759761, MainActivityLambda3.instance13, false)

    @JvmField

    val lambda_33 = ComposableLambdaImpl(1432782206, MainActivityLambda21.instance24, false)

    @JvmField

    val lambda_34 = ComposableLambdaImpl(1452027730, MainActivityLambda3.instance14, false)

    @JvmField

    val lambda_35 = ComposableLambdaImpl(-1604083506, MainActivityLambda3.instance15, false)

    @JvmField

    val lambda_36 = ComposableLambdaImpl(-2011515458, MainActivityLambda21.instance25, false)

    @JvmField

    val lambda_37 = ComposableLambdaImpl(1319703985, MainActivityLambda3.instance16, false)

    @JvmField

    val lambda_38 = ComposableLambdaImpl(-1736407251, MainActivityLambda3.instance17, false)

    @JvmField

    val lambda_39 = ComposableLambdaImpl(1168134716, MainActivityLambda21.instance26, false)

    @JvmField

    val lambda_40 = ComposableLambdaImpl(-1133955644, MainActivityLambda3.instance19, false)

    @JvmField

    val lambda_41 = ComposableLambdaImpl(-843930936, MainActivityLambda3.instance20, false)

    @JvmField

    val lambda_42 = ComposableLambdaImpl(382773208, MainActivityLambda21.instance27, false)

    @JvmField

    val lambda_43 = ComposableLambdaImpl(-1412126516, MainActivityLambda3.instance21, false)

    @JvmField

    val lambda_44 = ComposableLambdaImpl(-2094581165, MainActivityLambda3.instance22, false)

    @JvmField

    val lambda_45 = ComposableLambdaImpl(1533440671, MainActivityLambda3.instance23, false)

    @JvmField

    val lambda_46 = ComposableLambdaImpl(-697308210, MainActivityLambda21.instance28, false)

    @JvmField

    val lambda_47 = ComposableLambdaImpl(-1440158320, MainActivityLambda21.instance29, false)

    @JvmField

    val lambda_48 = ComposableLambdaImpl(-439060855, MainActivityLambda6.instance1, false)

    @JvmField

    val lambda_49 = ComposableLambdaImpl(-1696191659, MainActivityLambda3.instance24, false)

    @JvmField

    val lambda_50 = ComposableLambdaImpl(1254319693, MainActivityLambda3.instance26, false)

    @JvmField

    val lambda_51 = ComposableLambdaImpl(-544596096, MainActivityLambda3.instance27, false)

    @JvmField

    val lambda_52 = ComposableLambdaImpl(-1369283087, MainActivityLambda3.instance28, false)

    @JvmField

    val lambda_53 = ComposableLambdaImpl(1552049443, MainActivityLambda3.instance29, false)

    /**
     * From lambda_54 through lambda_68, the bodies come from MainActivityLambda6 instance2 through
     * instance11 in order. That run crosses the switch from ComposableLambdaImpl to
     * composableLambdaInstance.
     */
    @JvmField

    val lambda_54 = ComposableLambdaImpl(132650557, MainActivityLambda6.instance2, false)

    /**
     * lambda_55 is the last entry built with ComposableLambdaImpl directly. Every entry after it
     * passes only a key and a body, so the explicit false no longer appears.
     */
    @JvmField

    val lambda_55 = ComposableLambdaImpl(-325984962, MainActivityLambda6.instance3, false)

    /**
     * From here on, construction goes through composableLambdaInstance, with the key first and the
     * body second. Each call runs once, during the object's initialization, and its result is the
     * value every reader of lambda_56 shares.
     */
    @JvmField
    val lambda_56 = composableLambdaInstance(-855055646, MainActivityLambda6.instance4)

    @JvmField

    val lambda_57 = composableLambdaInstance(2106689074, MainActivityLambda6.instance5)

    @JvmField

    val lambda_60 = composableLambdaInstance(-933373983, MainActivityLambda6.instance6)

    @JvmField

    val lambda_61 = composableLambdaInstance(1727595135, MainActivityLambda6.instance7)

    @JvmField

    val lambda_62 = composableLambdaInstance(1953843840, MainActivityLambda6.instance8)

    @JvmField

    val lambda_65 = composableLambdaInstance(1196065094, MainActivityLambda6.instance9)

    @JvmField

    val lambda_66 = composableLambdaInstance(2004037349, MainActivityLambda6.instance10)

    @JvmField

    val lambda_68 = composableLambdaInstance(1566934505, MainActivityLambda6.instance11)

    @JvmField

    val lambda_69 = composableLambdaInstance(-2105654722, ComposableSingletonsMainActivityLambda8.instance6)

    @JvmField

    val lambda_70 = composableLambdaInstance(1813345433, ComposableSingletonsMainActivityLambda8.instance7)

    @JvmField

    val lambda_71 = composableLambdaInstance(1341467118, MainActivityLambda6.instance13)

    @JvmField

    val lambda_76 = composableLambdaInstance(-219882315, MainActivityLambda6.instance14)

    @JvmField

    val lambda_77 = composableLambdaInstance(-2125275476, MainActivityLambda6.instance15)

    @JvmField

    val lambda_80 = composableLambdaInstance(385724174, MainActivityLambda6.instance16)

    @JvmField

    val lambda_85 = composableLambdaInstance(525683141, MainActivityLambda6.instance17)

    @JvmField

    val lambda_86 = composableLambdaInstance(65272779, ComposableSingletonsMainActivityLambda8.instance18)

    @JvmField

    val lambda_88 = composableLambdaInstance(23775841, ComposableSingletonsMainActivityLambda8.instance20)

    /**
     * lambda_96 and lambda_98 sit next to each other but draw from different classes,
     * MainActivityLambda6 and MainActivityLambda98. MainActivityLambda98 supplies only instance
     * and instance1 in this object.
     */
    @JvmField

    val lambda_96 = composableLambdaInstance(1547513006, MainActivityLambda6.instance18)

    @JvmField
    val lambda_98 = composableLambdaInstance(1032762659, MainActivityLambda98.instance)

    @JvmField

    val lambda_99 = composableLambdaInstance(-1172879708, MainActivityLambda98.instance1)

    @JvmField

    val lambda_103 = composableLambdaInstance(966179830, MainActivityLambda11.instance1)

    @JvmField

    val lambda_104 = composableLambdaInstance(-1349495841, MainActivityLambda11.instance2)

    @JvmField

    val lambda_109 = composableLambdaInstance(-676999343, MainActivityLambda1.instance9)

    @JvmField

    val lambda_110 = composableLambdaInstance(-1164273835, MainActivityLambda1.instance10)

    @JvmField

    val lambda_111 = composableLambdaInstance(-1486305179, MainActivityLambda11.instance3)

    @JvmField

    val lambda_112 = composableLambdaInstance(-14026586, MainActivityLambda11.instance4)

    @JvmField

    val lambda_115 = composableLambdaInstance(-186779632, MainActivityLambda11.instance5)

    @JvmField

    val lambda_116 = composableLambdaInstance(-78156189, MainActivityLambda11.instance6)

    @JvmField

    val lambda_117 = composableLambdaInstance(534745358, MainActivityLambda11.instance7)

    @JvmField

    val lambda_118 = composableLambdaInstance(238702573, MainActivityLambda11.instance8)

    @JvmField

    val lambda_119 = composableLambdaInstance(718687919, MainActivityLambda1.instance13)

    @JvmField

    val lambda_120 = composableLambdaInstance(-2024838586, MainActivityLambda11.instance9)

    @JvmField

    val lambda_121 = composableLambdaInstance(-1916685137, MainActivityLambda11.instance10)

    @JvmField

    val lambda_123 = composableLambdaInstance(1581450052, MainActivityLambda1.instance16)

    @JvmField

    val lambda_127 = composableLambdaInstance(-956113965, MainActivityLambda11.instance11)

    @JvmField

    val lambda_129 = composableLambdaInstance(1954412955, MainActivityLambda1.instance21)

    @JvmField

    val lambda_131 = composableLambdaInstance(1460208544, MainActivityLambda11.instance12)

    @JvmField

    val lambda_132 = composableLambdaInstance(2061298211, MainActivityLambda11.instance13)

    @JvmField

    val lambda_133 = composableLambdaInstance(830005668, MainActivityLambda11.instance14)

    /**
     * From lambda_140 onward, MainActivityLambda14 fields interleave with MainActivityLambda11
     * fields. Across the file, MainActivityLambda14 supplies instance1 through instance29, plus
     * its plain instance field in lambda_14.
     */
    @JvmField

    val lambda_140 = composableLambdaInstance(-1388419176, MainActivityLambda14.instance1)

    @JvmField

    val lambda_141 = composableLambdaInstance(-868563352, MainActivityLambda14.instance2)

    @JvmField

    val lambda_142 = composableLambdaInstance(-545410332, MainActivityLambda14.instance3)

    @JvmField

    val lambda_143 = composableLambdaInstance(147536051, MainActivityLambda11.instance15)

    @JvmField

    val lambda_144 = composableLambdaInstance(576031125, MainActivityLambda14.instance4)

    @JvmField

    val lambda_145 = composableLambdaInstance(447532548, MainActivityLambda14.instance5)

    @JvmField

    val lambda_146 = composableLambdaInstance(-875514785, MainActivityLambda11.instance16)

    @JvmField

    val lambda_147 = composableLambdaInstance(1205096865, MainActivityLambda11.instance17)

    @JvmField

    val lambda_148 = composableLambdaInstance(2019577304, MainActivityLambda11.instance18)

    @JvmField

    val lambda_149 = composableLambdaInstance(674468615, MainActivityLambda11.instance19)

    @JvmField

    val lambda_150 = composableLambdaInstance(-1247778282, MainActivityLambda11.instance21)

    @JvmField

    val lambda_151 = composableLambdaInstance(-1907120103, MainActivityLambda11.instance22)

    @JvmField

    val lambda_152 = composableLambdaInstance(-2126900710, MainActivityLambda11.instance23)

    @JvmField

    val lambda_153 = composableLambdaInstance(-939973046, MainActivityLambda14.instance6)

    @JvmField

    val lambda_154 = composableLambdaInstance(-735393317, MainActivityLambda11.instance24)

    @JvmField

    val lambda_155 = composableLambdaInstance(-1394735138, MainActivityLambda11.instance25)

    @JvmField

    val lambda_156 = composableLambdaInstance(-1614515745, MainActivityLambda11.instance26)

    @JvmField

    val lambda_157 = composableLambdaInstance(-1834296352, MainActivityLambda11.instance27)

    @JvmField

    val lambda_158 = composableLambdaInstance(-978524931, MainActivityLambda14.instance7)

    @JvmField

    val lambda_159 = composableLambdaInstance(-632916324, MainActivityLambda11.instance28)

    /**
     * MainActivityLambda2 enters here at instance1. It feeds entries up to lambda_196, interleaved
     * with MainActivityLambda14.
     */
    @JvmField

    val lambda_160 = composableLambdaInstance(-1292258145, MainActivityLambda2.instance1)

    @JvmField

    val lambda_161 = composableLambdaInstance(-1512038752, MainActivityLambda2.instance2)

    @JvmField

    val lambda_162 = composableLambdaInstance(-1731819359, MainActivityLambda2.instance3)

    @JvmField

    val lambda_163 = composableLambdaInstance(-876047938, MainActivityLambda14.instance8)

    @JvmField

    val lambda_164 = composableLambdaInstance(-632542067, MainActivityLambda14.instance9)

    @JvmField

    val lambda_165 = composableLambdaInstance(16638585, MainActivityLambda2.instance4)

    @JvmField

    val lambda_166 = composableLambdaInstance(-966759044, MainActivityLambda2.instance5)

    @JvmField

    val lambda_167 = composableLambdaInstance(1568753277, MainActivityLambda2.instance6)

    @JvmField

    val lambda_168 = composableLambdaInstance(-190701698, MainActivityLambda2.instance7)

    @JvmField

    val lambda_169 = composableLambdaInstance(961264539, MainActivityLambda14.instance10)

    @JvmField

    val lambda_170 = composableLambdaInstance(-1051966137, MainActivityLambda14.instance12)

    @JvmField

    val lambda_171 = composableLambdaInstance(732704180, MainActivityLambda2.instance8)

    @JvmField

    val lambda_172 = composableLambdaInstance(-1976794631, MainActivityLambda2.instance9)

    @JvmField

    val lambda_173 = composableLambdaInstance(-941554602, MainActivityLambda2.instance10)

    @JvmField

    val lambda_174 = composableLambdaInstance(835181173, MainActivityLambda2.instance11)

    @JvmField

    val lambda_175 = composableLambdaInstance(-981114727, MainActivityLambda14.instance13)

    @JvmField

    val lambda_176 = composableLambdaInstance(-1139618787, MainActivityLambda14.instance14)

    @JvmField

    val lambda_177 = composableLambdaInstance(1972493277, MainActivityLambda14.instance15)

    @JvmField

    val lambda_178 = composableLambdaInstance(-673683748, MainActivityLambda14.instance16)

    @JvmField

    val lambda_179 = composableLambdaInstance(-571206755, MainActivityLambda14.instance17)

    @JvmField

    val lambda_180 = composableLambdaInstance(1898544645, MainActivityLambda14.instance19)

    @JvmField

    val lambda_181 = composableLambdaInstance(-129673200, MainActivityLambda14.instance20)

    @JvmField

    val lambda_182 = composableLambdaInstance(995038166, MainActivityLambda2.instance12)

    @JvmField

    val lambda_183 = composableLambdaInstance(-487953326, MainActivityLambda2.instance13)

    @JvmField

    val lambda_188 = composableLambdaInstance(-750226829, MainActivityLambda2.instance18)

    @JvmField

    val lambda_189 = composableLambdaInstance(-902543178, MainActivityLambda2.instance19)

    @JvmField

    val lambda_190 = composableLambdaInstance(478340471, MainActivityLambda2.instance21)

    @JvmField

    val lambda_191 = composableLambdaInstance(1859224120, MainActivityLambda2.instance22)

    @JvmField

    val lambda_192 = composableLambdaInstance(797215509, MainActivityLambda14.instance21)

    @JvmField

    val lambda_193 = composableLambdaInstance(1302469145, MainActivityLambda2.instance23)

    @JvmField

    val lambda_194 = composableLambdaInstance(-1957258122, MainActivityLambda2.instance24)

    @JvmField

    val lambda_195 = composableLambdaInstance(-180522347, MainActivityLambda2.instance25)

    @JvmField

    val lambda_196 = composableLambdaInstance(1596213428, MainActivityLambda2.instance26)

    @JvmField

    val lambda_197 = composableLambdaInstance(-1939643593, MainActivityLambda14.instance22)

    @JvmField

    val lambda_200 = composableLambdaInstance(347170905, MainActivityLambda14.instance24)

    @JvmField

    val lambda_202 = composableLambdaInstance(686214160, MainActivityLambda14.instance25)

    /**
     * Unlike its neighbors, this entry is internal, so Kotlin code in other modules cannot reach
     * it. It takes its body from `ComposableSingletons$MainActivityKt$lambda_21$1`, whose
     * INSTANCE$1, INSTANCE$2, INSTANCE$4 and INSTANCE$6 fields feed lambda_203, lambda_206,
     * lambda_210 and lambda_213.
     */
    @JvmField internal val lambda_203 = composableLambdaInstance(1378269440, `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$1`)

    @JvmField

    val lambda_204 = composableLambdaInstance(-1102158699, MainActivityLambda14.instance26)

    @JvmField

    val lambda_205 = composableLambdaInstance(291810321, MainActivityLambda14.instance27)

    /**
     * This follows the same pattern as lambda_203: internal visibility, the annotation on the same
     * line as the declaration, and a body from the lambda_21$1 holder, here INSTANCE$2.
     */
    @JvmField internal val lambda_206 = composableLambdaInstance(983865601, `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$2`)

    /**
     * lambda_207 brings MainActivityLambda21 back with instance3. From here to lambda_230, that
     * class alternates with MainActivityLambda14, MainActivityLambda3 and the internal entries.
     */
    @JvmField

    val lambda_207 = composableLambdaInstance(1439221776, MainActivityLambda21.instance3)

    @JvmField

    val lambda_208 = composableLambdaInstance(-1496562538, MainActivityLambda14.instance28)

    @JvmField

    val lambda_209 = composableLambdaInstance(-102593518, MainActivityLambda14.instance29)

    @JvmField internal val lambda_210 = composableLambdaInstance(589461762, `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$4`)

    @JvmField

    val lambda_211 = composableLambdaInstance(513623201, MainActivityLambda21.instance5)

    @JvmField

    val lambda_212 = composableLambdaInstance(2009597080, MainActivityLambda3.instance1)

    @JvmField internal val lambda_213 = composableLambdaInstance(-199345916, `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$6`)

    @JvmField

    val lambda_214 = composableLambdaInstance(2111705752, MainActivityLambda21.instance7)

    @JvmField

    val lambda_215 = composableLambdaInstance(-989693863, MainActivityLambda21.instance8)

    @JvmField

    val lambda_216 = composableLambdaInstance(-1512310701, MainActivityLambda3.instance2)

    @JvmField

    val lambda_217 = composableLambdaInstance(-869927833, MainActivityLambda3.instance3)

    @JvmField

    val lambda_218 = composableLambdaInstance(503018539, MainActivityLambda3.instance4)

    @JvmField

    val lambda_219 = composableLambdaInstance(1641309167, MainActivityLambda21.instance9)

    @JvmField

    val lambda_220 = composableLambdaInstance(1279675707, MainActivityLambda3.instance5)

    /**
     * lambda_221 through lambda_230 all draw from MainActivityLambda21, using instance11 through
     * instance19 and then instance21, each with its own key.
     */
    @JvmField

    val lambda_221 = composableLambdaInstance(-1452215765, MainActivityLambda21.instance11)

    @JvmField

    val lambda_222 = composableLambdaInstance(107964436, MainActivityLambda21.instance12)

    @JvmField

    val lambda_223 = composableLambdaInstance(-1467788158, MainActivityLambda21.instance13)

    @JvmField

    val lambda_224 = composableLambdaInstance(-1306814735, MainActivityLambda21.instance14)

    @JvmField

    val lambda_225 = composableLambdaInstance(-257354887, MainActivityLambda21.instance15)

    @JvmField

    val lambda_226 = composableLambdaInstance(1075332865, MainActivityLambda21.instance16)

    @JvmField

    val lambda_227 = composableLambdaInstance(-1602551517, MainActivityLambda21.instance17)

    @JvmField

    val lambda_228 = composableLambdaInstance(-894313197, MainActivityLambda21.instance18)

    @JvmField

    val lambda_229 = composableLambdaInstance(-1967320601, MainActivityLambda21.instance19)

    @JvmField

    val lambda_230 = composableLambdaInstance(1083700889, MainActivityLambda21.instance21)

    /**
     * lambda_231 is the final entry. Object property initializers run top to bottom, so this one
     * runs after all the others, and a new entry inserted anywhere changes only its own place in
     * that order.
     */
    @JvmField
    val lambda_231 = composableLambdaInstance(-1584958870, MainActivityLambda3.instance6)
}
