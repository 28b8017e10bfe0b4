/*
 * Unit tests of x262.IDCardValidate with two valid ids and four that fail on length, format or
 * birth date.
 */
package o149.y177;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import o149.v257.x262;

import org.junit.Test;

public class IdCardTest {
    @Test
    public void idNeedsEighteenCharactersAPastBirthDateAndItsCheckCharacter() throws Exception {
        assertTrue(x262.IDCardValidate("11010519491231002X", "张三"));
        assertTrue(x262.IDCardValidate("440304200001011239", "李四"));
        assertFalse(x262.IDCardValidate("11010519491231002", "张三"));
        assertFalse(x262.IDCardValidate("11010519491231002X9", "张三"));
        assertFalse(x262.IDCardValidate("1101051949123100AX", "张三"));
        // The checksum gives 190 % 11 = 3, and the character at 3 is 9, which matches, so only the
        // 2099 birth date rejects this id.
        assertFalse(x262.IDCardValidate("110105209912310029", "张三"));
    }
}
