package com.taltaza.ksbase.repository.selectionStrategy;

import com.taltaza.ksbase.repository.AServiceDefiniton;
import com.taltaza.ksbase.searchermodel.SelectionStrategy;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * This class implements generic methods like create, update, delete and getAll for
 * SelectionStrategy object in ksbase by extending the methods from AServiceDefiniton class which
 * contains the common crud operation definitions that can be used by other classes as well.
 */
@Service("selectionStrategyService")
@Transactional
public class SelectionStrategyServiceImpl extends AServiceDefiniton<SelectionStrategy>
    implements SelectionStrategyService {
}
