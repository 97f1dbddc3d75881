package com.zennemex.livre;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Les pages du livre : coupées aux lignes « --- », sans lignes vides aux bords ; une page seule fait une double page. */
class LivreEcranTest {

    @Test
    void lesPagesDuGuide() {
        List<List<String>> pages = LivreEcran.lire("morefood_coffee");
        assertEquals(16, pages.size());
        for (List<String> page : pages) {
            assertTrue(!page.get(0).isBlank() && !page.get(page.size() - 1).isBlank(), page.toString());
        }
        assertEquals(8, new LivreEcran("morefood_coffee").doubles());
        assertEquals(0, new LivreEcran("sans_livre").doubles());
    }
}
