package com.edu.yyd.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegexUtilsTest {

    @Test
    public void accountRules() {
        assertTrue(RegexUtils.isPhoneNumber("13800138000") && RegexUtils.isPhoneNumber("19912345678"));
        for (String bad : new String[]{null, "", "12345678901", "1380013800", "138001380001", "1380013800a"}) {
            assertFalse(bad, RegexUtils.isPhoneNumber(bad));
        }
        assertTrue(RegexUtils.isPassword("abc123") && RegexUtils.isPassword("ABCdef1234567890"));
        for (String bad : new String[]{null, "abc12", "abcdef12345678901", "abc 1234", "abc@1234", "密码abc123"}) {
            assertFalse(bad, RegexUtils.isPassword(bad));
        }
    }
}
