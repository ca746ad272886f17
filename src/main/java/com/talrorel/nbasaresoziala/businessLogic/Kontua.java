package com.talrorel.nbasaresoziala.businessLogic;

import com.talrorel.nbasaresoziala.domain.Komunitatea;

public class Kontua {

    /**
     * The community of the user KastingFuntzioak.erabiltzailea parsed last.
     */
    public static Komunitatea komunitatea = new Komunitatea();
}
