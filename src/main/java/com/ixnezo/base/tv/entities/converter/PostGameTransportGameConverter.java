/*
 * Copies a PostGame into a new TransportGame, taking the first listed team as home and the second
 * as away, and turning the live flag into a type. An id given at construction is stamped onto the
 * result; the reverse direction always throws.
 */
package com.ixnezo.base.tv.entities.converter;

import com.ixnezo.base.tv.entities.TransportGame;
import com.ixnezo.base.tv.q2e.PostGame;
import com.ixnezo.base.tv.q2e.PostTeam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PostGameTransportGameConverter implements Converter<PostGame, TransportGame> {
	
	Logger log = LoggerFactory.getLogger(PostGameTransportGameConverter.class);
	/**
	 * -1 means no id was given, and convertAToB then leaves the result's id unset.
	 */
	private long gameId = -1;
	
	public PostGameTransportGameConverter() {
		
	}
	
	public PostGameTransportGameConverter(long id) {
		this.gameId = id;
	}

	@Override
	public TransportGame convertAToB(PostGame value) {
		TransportGame trans = new TransportGame();
		log.debug("value " + value + " trans " + trans);
		// Set before the try, so competition and date survive when team mapping fails; a null
		// input throws here, uncaught.
		trans.setCompetiton_id(value.getCompetition());
		trans.setDate((value.getDate()));
		try {
			PostTeam home = value.getTeams().get(0);
			PostTeam away = value.getTeams().get(1);
			trans.setTeam_away_id(away.getId());
			trans.setTeam_away_goals((long) away.getGoals());
			trans.setTeam_home_id(home.getId());
			trans.setTeam_home_goals((long) home.getGoals());
			if (value.isLive()) {
				trans.setType(TransportGame.Type.LIVE);
			} else {
				trans.setType(TransportGame.Type.STANDARD);
			}
			if (gameId != -1) {
				trans.setId(gameId);
			}
			log.debug("trans " + trans);
		} catch(IndexOutOfBoundsException e) {
			log.error("IndexOutOfBoundsException " + e.getMessage(), e);
		} catch (Exception e) {
			log.error("Exception " + e.getMessage(), e);
		}
		
		return trans;
	}

	@Override
	public PostGame convertBToA(TransportGame value) {
		throw new UnsupportedOperationException();
	}

}
