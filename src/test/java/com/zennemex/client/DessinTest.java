package com.zennemex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.math.Axis;

import net.minecraft.core.Direction;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** La règle des rendus tournés : la façade du modèle (vers -Z, le nord) est tournée vers la façade du bloc. */
class DessinTest {

    @Test
    void laFacadeDuModeleSuitCelleDuBloc() {
        for (Direction face : new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) {
            Vector3f avant = new Vector3f(0, 0, -1).rotate(Axis.f_252436_.m_252977_(Dessin.versLaFacade(face)));
            assertEquals(face.m_122429_(), Math.round(avant.x), face.toString());
            assertEquals(face.m_122431_(), Math.round(avant.z), face.toString());
        }
    }
}
