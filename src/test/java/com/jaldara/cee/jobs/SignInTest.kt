package com.jaldara.cee.jobs

import com.jaldara.cee.AppTest
import com.jaldara.cee.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SignInTest : AppTest() {
    @Test
    fun memberSignsInAndLandsHome() {
        signIn()
        assertTrue(User.isLoggedWithCard())
        assertEquals(MEMBER_CARD, User.getCurrentCard().cardNo)
    }
}
